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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
   name = "Mining bone shards",
   priority = 5
)
public class BoneShardMiningTask extends Task {
   private static final String DROP_ITEM = decrypt("", "");
   private static final String INTERACT_ACTION = decryptDes("", "");
   private static final String ROCK_NAME = decrypt("", "");
   private static final String REQUIRED_ACTION = xorDecode("", "");

   @Inject
   private SquireMinerConfig config;

   public boolean run() {
      if (this.config.activity() != MiningActivity.BONE_SHARDS) {
         return false;
      } else {
         TileObject rock = TileObjects.getNearest(
            object -> ROCK_NAME
                  .equalsIgnoreCase(object.getName())
                  && object.hasAction(REQUIRED_ACTION)
         );
         if (rock == null) {
            return false;
         } else if (Players.getLocal().isAnimating()) {
            sleep(3);
            return true;
         } else if (Inventory.isFull()) {
            Inventory.dropAll(DROP_ITEM);
            return true;
         } else {
            rock.interact(INTERACT_ACTION);
            return true;
         }
      }
   }

   // Base64-decodes the data and XORs it with the repeating key
   private static String xorDecode(String data, String key) {
      data = new String(
         Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
         StandardCharsets.UTF_8
      );
      StringBuilder decoded = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      char[] dataChars = data.toCharArray();
      int length = dataChars.length;
      int index = 0;

      while (index < length) {
         char current = dataChars[index];
         decoded.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         index++;
      }

      return String.valueOf(decoded);
   }

   private static String decrypt(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ""
         );
         Cipher cipher = Cipher.getInstance("");
         cipher.init(2, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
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
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
