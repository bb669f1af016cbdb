package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ItemID;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Depositing in hopper", priority = 8)
public class HopperDepositTask extends BaseMiningTask
{
	private static final String[] STR = { decrypt("", ""), decrypt("", "") };

	@Inject
	public HopperDepositTask(SquireMinerConfig config, SquireMiner miner, OreTracker oreTracker)
	{
		super(config, miner, oreTracker);
	}

	@Override
	public boolean performTask()
	{
		if (!oreTracker.shouldBank() || !oreTracker.isInMotherlodeMine())
		{
			return false;
		}

		if (!oreTracker.hasNoGain())
		{
			return false;
		}

		if (oreTracker.isOverCapacity() && Inventory.contains(ItemID.PAYDIRT))
		{
			Inventory.getFirst(ItemID.PAYDIRT).interact(STR[0]);
			return true;
		}

		TileObject hopper = getDepositObject();
		if (hopper == null)
		{
			return false;
		}

		hopper.interact(STR[1]);
		sleep(4);

		return true;
	}

	// Decodes an obfuscated string constant with DES; returns null on any failure
	private static String decrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
