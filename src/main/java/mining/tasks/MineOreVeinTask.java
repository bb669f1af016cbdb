package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Mining Ore Vein", priority = 5, blocking = true, register = true)
public class MineOreVeinTask extends BaseMiningTask
{
	public static final int SLEEP_TIME;
	private static int[] numbers;
	private boolean animating;
	private int animationTick;
	private final WallObjectTracker wallObjectTracker;
	private final Client client;
	private static String[] strings;

	@Subscribe
	public void onAnimationChanged(AnimationChanged event)
	{
		final Actor actor = event.getActor();
		if (isNotNull(actor) && !notSame(actor, Players.getLocal()))
		{
			if (isEqual(actor.getAnimation(), numbers[4]))
			{
				animationTick = client.getTickCount();
				animating = numbers[3] != 0;
				return;
			}

			animating = numbers[0] != 0;
		}
	}

	@Override
	public boolean performTask()
	{
		if (!isNotNull(Players.getLocal())
				|| isNonZero(oreTracker.shouldBank() ? numbers[4] : numbers[0]))
		{
			return numbers[0] != 0;
		}

		if (isNonZero(Inventory.isFull() ? numbers[4] : numbers[0]))
		{
			return numbers[0] != 0;
		}

		if (isNonZero(oreTracker.updateCapacityReached() ? numbers[4] : numbers[0]))
		{
			return numbers[0] != 0;
		}

		if (oreTracker.isOverCapacity())
		{
			return numbers[0] != 0;
		}

		if (isNonZero(animating ? numbers[4] : numbers[0]))
		{
			final int ticks = client.getTickCount() - animationTick;
			if (isAtLeast(ticks, numbers[1]))
			{
				wallObjectTracker.setTrackedObject(null);
			}
		}

		TileObject trackedObject = wallObjectTracker.getTrackedObject();
		if (isNull(trackedObject))
		{
			final TileObject nearestOre = getNearestMlmObject();
			if (isNull(nearestOre))
			{
				return numbers[0] != 0;
			}

			if (isZero(Reachable.isInteractable(nearestOre) ? numbers[4] : numbers[0]))
			{
				return numbers[0] != 0;
			}

			wallObjectTracker.setTrackedObject(nearestOre);
			nearestOre.interact(MineOreVeinTask.strings[numbers[0]]);
			sleep(MineOreVeinTask.numbers[2]);
			return numbers[3] != 0;
		}

		if (isZero(Reachable.isInteractable(trackedObject) ? numbers[4] : numbers[0]))
		{
			wallObjectTracker.setTrackedObject(null);
			return numbers[0] != 0;
		}

		return numbers[3] != 0;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	// Decrypts a Base64 Blowfish string, keyed by the MD5 digest of the key
	private static String decrypt(String data, String key)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(numbers[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	@Inject
	public MineOreVeinTask(SquireMinerConfig config, SquireMiner miner, OreTracker oreTracker, WallObjectTracker wallObjectTracker, Client client)
	{
		super(config, miner, oreTracker);
		this.wallObjectTracker = wallObjectTracker;
		this.client = client;
	}

	private static boolean isAtLeast(int value, int min)
	{
		return value >= min;
	}

	private static void initNumbers()
	{
		numbers = new int[6];
		MineOreVeinTask.numbers[0] = (0xd3 ^ 0xb8 ^ (0xd9 ^ 0x80)) & (123 + 131 - 247 + 137 ^ 38 + 87 - 43 + 80 ^ -" ".length());
		MineOreVeinTask.numbers[1] = 0x4a ^ 0x4c;
		MineOreVeinTask.numbers[2] = "  ".length();
		MineOreVeinTask.numbers[3] = " ".length();
		MineOreVeinTask.numbers[4] = -" ".length();
		MineOreVeinTask.numbers[5] = -(~0x2201 & 0x769b) & (~0x2820 & 0x7ff9);
	}

	private static boolean isEqual(int first, int second)
	{
		return first == second;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static void initStrings()
	{
		strings = new String[MineOreVeinTask.numbers[3]];
		MineOreVeinTask.strings[MineOreVeinTask.numbers[0]] = decrypt("Empgl/M5vlc=", "DdcRX");
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean notSame(Object first, Object second)
	{
		return first != second;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	static
	{
		MineOreVeinTask.initNumbers();
		MineOreVeinTask.initStrings();
		SLEEP_TIME = MineOreVeinTask.numbers[5];
	}
}
