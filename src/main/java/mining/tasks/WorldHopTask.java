package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.World;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping Worlds", priority = 100, blocking = true, register = true)
public class WorldHopTask extends Task
{
	private static String[] strings;
	private static int[] numbers;
	private final SquireMinerConfig config;
	private int messageCount = 0;
	private int hopThreshold = 5;

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (notSame(event.getType(), ChatMessageType.GAMEMESSAGE))
		{
			return;
		}

		final boolean containsMessage = event.getMessage().contains(strings[numbers[0]]);
		if (isZero(containsMessage ? numbers[4] : numbers[0]))
		{
			return;
		}

		messageCount += numbers[4];
	}

	public boolean run()
	{
		if (isZero(config.hop() ? numbers[4] : numbers[0]))
		{
			return numbers[0] != 0;
		}

		if (isLessThan(messageCount, hopThreshold))
		{
			return numbers[0] != 0;
		}

		final int currentWorldId = Worlds.getCurrentId();
		final World world = Worlds.getRandom(w -> isNonZero(w.isNormal() ? numbers[4] : numbers[0])
				&& isNonZero(w.isMembers() ? numbers[4] : numbers[0])
				&& notEqual(currentWorldId, w.getId()));

		if (isNull(world))
		{
			return numbers[0] != 0;
		}

		Worlds.hopTo(world);
		messageCount = numbers[0];
		hopThreshold = Rand.nextInt(numbers[2], numbers[3]);
		return numbers[4] != 0;
	}

	@Inject
	public WorldHopTask(SquireMinerConfig config)
	{
		this.config = config;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean notSame(Object first, Object second)
	{
		return first != second;
	}

	private static boolean notEqual(int first, int second)
	{
		return first != second;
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
			cipher.init(numbers[5], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static void initNumbers()
	{
		numbers = new int[6];
		WorldHopTask.numbers[0] = (4 ^ 0x5a) & ~(0x28 ^ 0x76);
		WorldHopTask.numbers[1] = 0x78 ^ 0x10 ^ (0x35 ^ 0x58);
		WorldHopTask.numbers[2] = 0x7e ^ 0x7a;
		WorldHopTask.numbers[3] = 0xc6 ^ 0xc1;
		WorldHopTask.numbers[4] = " ".length();
		WorldHopTask.numbers[5] = "  ".length();
	}

	private static void initStrings()
	{
		strings = new String[WorldHopTask.numbers[4]];
		WorldHopTask.strings[WorldHopTask.numbers[0]] = decrypt("+HVIFCZG+HPD2zoFVKUdgjv+LILnhfFHTab0dFN8N2JFFMWgPpQMTAflqiwxKXJ10ysUYXHWE3s=", "Wagqo");
	}

	static
	{
		WorldHopTask.initNumbers();
		WorldHopTask.initStrings();
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isLessThan(int value, int limit)
	{
		return value < limit;
	}
}
