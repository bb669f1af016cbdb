package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;

@TaskDesc(
   name = "Buying waterskins",
   priority = 20,
   blocking = true
)
public class BuyWaterskinsTask extends MiningTask {
   private static String[] strings;
   private static int[] constants;

   @Override
   public boolean performTask() {
      if (!isZero(this.isInMiningArea() ? 1 : 0) || isPositive(this.countWaterskins())) {
         return constants[0] != 0;
      } else {
         int[] npcIds = new int[constants[1]];
         npcIds[constants[0]] = constants[2];
         NPC nearest = NPCs.getNearest(npcIds);
         int[] itemIds;
         String action;
         if (isNull(nearest)) {
            return constants[0] != 0;
         } else {
            itemIds = new int[constants[1]];
            itemIds[constants[0]] = constants[3];
            if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
               action = strings[constants[0]];
               nearest.interact(action);
               return constants[1] != 0;
            } else {
               if (isNonZero(Shop.isOpen() ? 1 : 0)) {
                  itemIds = new int[constants[1]];
                  itemIds[constants[0]] = constants[4];
                  if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
                     Shop.sellFifty(constants[4]);
                     return constants[1] != 0;
                  }

                  Shop.buyFifty(constants[5]);
               } else {
                  action = strings[constants[1]];
                  nearest.interact(action);
               }

               return constants[1] != 0;
            }
         }
      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static void initConstants() {
      constants = new int[7];
      constants[0] = 0;
      constants[1] = " ".length();
      constants[2] = 10634;
      constants[3] = 1854;
      constants[4] = 1831;
      constants[5] = 1823;
      constants[6] = "  ".length();
   }

   static {
      initConstants();
      initStrings();
   }

   private static void initStrings() {
      strings = new String[constants[6]];
      strings[constants[0]] = decrypt("", "");
      strings[constants[1]] = decrypt("", "");
   }

   @Inject
   protected BuyWaterskinsTask(SquireMinerConfig config) {
      super(config);
   }

   // Decrypts a Base64-encoded string with a key derived from a digest of the key text
   private static String decrypt(String encrypted, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)),
            ""
         );
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[6], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
