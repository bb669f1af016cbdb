package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking (Superheat)", priority = 150, blocking = true)
public class SuperheatBankingTask extends Task
{
	public SuperheatBankingTask()
	{
		this.slotIndexes = new int[] {249, 251, 253, 255};
		this.slotAmounts = new int[] {~2 & 0x18be, -(~0x1a6 & 0x25e7) & (~0x302 & 0x3fff)};
	}

	@Inject
	private SquireMinerConfig config;

	@Override
	public boolean run()
	{
		if (config.activity() != MiningActivity.SUPERHEAT_MINE)
		{
			return false;
		}

		if (!Inventory.isFull())
		{
			return false;
		}

		var bankLoadoutName = config.bankLoadout().getSelected();
		if (bankLoadoutName != null && !bankLoadoutName.equals(decryptDes("Iwm3dOjkF3Q=", "oEeCT")))
		{
			var loadout = config.bankLoadout().selected(BankLoadout.class);
			if (Bank.isOpen() && !BankLoadouts.withdrawWithRetries(loadout, (0x22 ^ 0x27)))
			{
				Log.info(decryptDes("blA4b17nq+GJZfj/ptu14Xn6QieMYca84SQJf5JE5H0ETUcMybw2OQ==", "VAxQm"));
				return true;
			}

			// Walk to the bank if we are not near it, otherwise open it
			var local = Players.getLocal();
			if (local == null)
			{
				return false;
			}
			var bankLoc = BankLocation.ARDOUGNE_SOUTH_BANK.getArea().getCenter();
			if (local.distanceTo(bankLoc) > 8)
			{
				Movement.walkTo(bankLoc, false);
				return true;
			}

			Bank.open();
			return true;
		}

		return false;
	}

	private static String decryptDes(String encryptedString, String password) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digestOfPassword = md.digest(password.getBytes(StandardCharsets.UTF_8));
			byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);

			SecretKey key = new SecretKeySpec(keyBytes, "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(Cipher.DECRYPT_MODE, key);
			return new String(c.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	private final int[] slotIndexes;
	private final int[] slotAmounts;

}
