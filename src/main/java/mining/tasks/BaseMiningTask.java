package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;

public abstract class BaseMiningTask extends Task
{
	private static int[] numbers;
	protected final SquireMiner miner;
	protected final SquireMinerConfig config;
	protected final OreTracker oreTracker;

	protected TileObject getDepositObject()
	{
		if (isNotPositive(oreTracker.getSpaceLeft()))
		{
			return getDefaultDepositObject();
		}

		if (isNonZero(config.depositUpstairs() ? numbers[3] : numbers[0]))
		{
			return getUpstairsDepositObject();
		}

		return getDefaultDepositObject();
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	protected TileObject getNearestMlmObject()
	{
		return oreTracker.getNearestObject(config.mlmArea());
	}

	protected TileObject getUpstairsDepositObject()
	{
		final WorldPoint upstairsDepositSpot = new WorldPoint(numbers[1], numbers[2], numbers[0]);
		int[] ids = new int[numbers[3]];
		ids[numbers[0]] = numbers[4];
		return TileObjects.getNearest(upstairsDepositSpot, ids);
	}

	public boolean run()
	{
		if (notSame(config.activity(), MiningActivity.MOTHERLODE_MINE))
		{
			return numbers[0] != 0;
		}

		if (isZero(oreTracker.isInMotherlodeMine() ? numbers[3] : numbers[0]))
		{
			return numbers[0] != 0;
		}

		return performTask();
	}

	protected TileObject getDefaultDepositObject()
	{
		final WorldPoint defaultDepositSpot = new WorldPoint(numbers[5], numbers[6], numbers[0]);
		int[] ids = new int[numbers[3]];
		ids[numbers[0]] = numbers[4];
		return TileObjects.getNearest(defaultDepositSpot, ids);
	}

	public abstract boolean performTask();

	@Inject
	public BaseMiningTask(SquireMinerConfig config, SquireMiner miner, OreTracker oreTracker)
	{
		this.config = config;
		this.miner = miner;
		this.oreTracker = oreTracker;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean notSame(Object first, Object second)
	{
		return first != second;
	}

	private static boolean isNotPositive(int value)
	{
		return value <= 0;
	}

	private static void initNumbers()
	{
		numbers = new int[7];
		BaseMiningTask.numbers[0] = (0x5f ^ 0x57) & ~(0x63 ^ 0x6b);
		BaseMiningTask.numbers[1] = -(~0x56a8 & 0x76e9) & (~0x104 & 0x2fef);
		BaseMiningTask.numbers[2] = -(~0x62a & 0x2ffe) & (~0x4000 & 0x7fff);
		BaseMiningTask.numbers[3] = " ".length();
		BaseMiningTask.numbers[4] = ~0x104d & 0x787f;
		BaseMiningTask.numbers[5] = -(~0x1600 & 0x565b) & (~0 & 0x4eff);
		BaseMiningTask.numbers[6] = -(~0x1ea8 & 0x7fef) & (~0x810 & 0x7f7e);
	}

	static
	{
		BaseMiningTask.initNumbers();
	}
}
