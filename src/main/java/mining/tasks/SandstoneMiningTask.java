package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Mining sandstone")
public class SandstoneMiningTask extends Task
{
	private final SquireMiner miner;

	@Inject
	public SandstoneMiningTask(SquireMiner miner, SquireMinerConfig config)
	{
		this.miner = miner;
		this.config = config;
	}

	public static final int sandstoneObjectId = -(~0x762 & 0x57e7) & (~0x300 & 0x7ffe); // 11386

	private final SquireMinerConfig config;

	@Override
	public boolean run()
	{
		if (config.activity() != MiningActivity.SANDSTONE)
		{
			return false;
		}

		// Item 1823; used when carrying more than the configured amount
		if(Inventory.getCount(-(~0x2546 & 0x3de7) & (~0x2040 & 0x3fff)) > config.waterskins())
		{
			Inventory.getFirst(-(~0x2546 & 0x3de7) & (~0x2040 & 0x3fff)).interact(decryptDes("NGjvqPfinKw=", "aSqUu"));
		}

		var local = Players.getLocal();
		if (!Inventory.isFull() && local != null && !local.isAnimating() && !local.isMoving())
		{
			// Check if we need to enable run
			if (!Movement.isRunEnabled() && Movement.getRunEnergy() >= (0x44 ^ 0x5d))
			{
				Movement.toggleRun();
			}

			var obj = TileObjects.getNearest(x -> x.getId() == sandstoneObjectId && config.area().contains(x.getWorldLocation()));

			// If there are no nearby rocks, move back to our rocks
			if (obj == null)
			{
				Movement.walkTo(new WorldPoint(3168, 2912, 0), false);
				return true;
			}

			// Within a few tiles of the rock while running
			if (Movement.isRunEnabled() && Players.getLocal().distanceTo(obj) <= 4)
			{
				miner.useInventoryItems();
			}

			obj.interact(decryptBlowfish("bwfrz0C8jAk=", "RIWCK"));
			return true;
		}

		return false;
	}

	private static String decryptDes(String encryptedString, String password) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digestOfPassword = md.digest(password.getBytes(StandardCharsets.UTF_8));
			byte[] keyBytes = Arrays.copyOf(digestOfPassword, (0xf3 ^ 0xad) ^ (0x6e ^ 0x38)); // 8

			SecretKey key = new SecretKeySpec(keyBytes, "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(Cipher.DECRYPT_MODE, key);
			return new String(c.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	private static String decryptBlowfish(String encryptedString, String password) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digestOfPassword = md.digest(password.getBytes(StandardCharsets.UTF_8));

			SecretKey key = new SecretKeySpec(digestOfPassword, "Blowfish");
			Cipher c = Cipher.getInstance("Blowfish");
			c.init(Cipher.DECRYPT_MODE, key);
			return new String(c.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
