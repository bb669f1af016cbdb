package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

public abstract class MiningTask extends Task {

	private static int[] constants;
	protected static final int maxX;
	protected static final int targetObjectId;
	protected final SquireMinerConfig config;
	protected static final int maxY;

	private static boolean isGreater(final int n, final int n2) {
		return n > n2;
	}

	public abstract boolean performTask();

	protected boolean isInMiningArea() {
		final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
		boolean b;
		if (isAtMost(worldLocation.getX(), constants[9])
				&& !isGreater(worldLocation.getY(), constants[10])) {
			b = (constants[1] != 0);
		} else {
			b = (constants[3] != 0);
			"".length();
			if ("   ".length() <= 0) {
				throw null;
			}
		}
		return b;
	}

	private static boolean isPositive(final int n) {
		return n > 0;
	}

	public boolean run() {
		if (isNotSame(this.config.activity(), MiningActivity.SANDSTONE) && isNotSame(this.config.activity(), MiningActivity.GRANITE)) {
			return constants[1] != 0;
		}
		if (isZero(this.config.waterskins())) {
			return constants[1] != 0;
		}
		final int[] array = new int[constants[3]];
		array[constants[1]] = constants[11];
		if (isNonZero(Equipment.contains(array) ? 1 : 0)) {
			return constants[1] != 0;
		}
		if (isPositive(this.countWaterskins()) && isNonZero(this.isInMiningArea() ? 1 : 0)) {
			return constants[1] != 0;
		}
		return this.performTask();
	}

	protected int countWaterskins() {
		final int[] array = new int[constants[0]];
		array[constants[1]] = constants[2];
		array[constants[3]] = constants[4];
		array[constants[5]] = constants[6];
		array[constants[7]] = constants[8];
		return Inventory.getCount(array);
	}

	private static boolean isNotSame(final Object o, final Object o2) {
		return o != o2;
	}

	private static void initConstants() {
		(constants = new int[13])[0] = 4;
		MiningTask.constants[1] = 0;
		MiningTask.constants[2] = 1823;
		MiningTask.constants[3] = 1;
		MiningTask.constants[4] = 1825;
		MiningTask.constants[5] = 2;
		MiningTask.constants[6] = 1827;
		MiningTask.constants[7] = 3;
		MiningTask.constants[8] = 1829;
		MiningTask.constants[9] = 3193;
		MiningTask.constants[10] = 2850;
		MiningTask.constants[11] = 26969;
		MiningTask.constants[12] = 41326;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	protected MiningTask(final SquireMinerConfig config) {
		this.config = config;
	}

	static {
		initConstants();
		targetObjectId = MiningTask.constants[12];
		maxY = MiningTask.constants[10];
		maxX = MiningTask.constants[9];
	}

	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}
}
