package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
   name = "Mining Daeyalt Essence"
)
public class DaeyaltEssenceMiningTask extends Task {
   private static final String INTERACT_ACTION = decryptDes("", "");

   @Inject
   private SquireMinerConfig config;

   public boolean run() {
      if (this.config.activity() != MiningActivity.DAEYALT) {
         return false;
      } else {
         TileObject rock = DaeyaltEssenceLocator.findEssence();
         if (rock == null) {
            return false;
         } else {
            if (Players.getLocal().isAnimating()) {
               sleep(4);
               return false;
            }

            rock.interact(INTERACT_ACTION);
            sleep(4);
            return true;
         }
      }
   }

   private static String decryptDes(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(
               MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8
            ),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(2, keySpec);
         return new String(
            cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8
         );
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
