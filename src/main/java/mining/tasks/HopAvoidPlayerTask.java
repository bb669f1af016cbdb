package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.AnimationID;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping to avoid nearby player", priority = 10, blocking = true)
public class HopAvoidPlayerTask extends Task
{
	@Inject
	public HopAvoidPlayerTask(SquireMinerConfig config)
	{
		this.config = config;
	}

	private final SquireMinerConfig config;

	@Override
	public boolean run()
	{
		// Hop worlds if another player is doing a known animation
		if (config.activity() != MiningActivity.VOLCANIC_ASH)
		{
			return false;
		}



		if(Players.getNearest(x -> x != Players.getLocal() && isKnownAnimation(x.getAnimation())) != null)
		{
			Worlds.hopTo(Worlds.getRandom(x -> x.isNormal() && x.isMembers() && x.getId() != Worlds.getCurrentId()));
			sleep(4);
			return true;
		}

		return false;
	}

	public boolean isKnownAnimation(int animation)
	{
		var fields = AnimationID.class.getDeclaredFields();
		for (var field : fields)
		{
			// Only fields whose name has the expected prefix are compared
			if (field.getName().startsWith(decryptBlowfish("XZQuLFO0Ljg=", "KmxFq")))
			{
				try
				{
					if (field.getInt(null) == animation)
					{
						return true;
					}
				} catch (IllegalAccessException e)
				{
					// Skip fields that cannot be read
				}
			}
		}

		return false;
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
