package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
   name = "Moving towards Shantay",
   priority = 10,
   blocking = true
)
public class MoveToShantayTask extends MiningTask {
   private static String[] strings;
   private static int[] constants;

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static void initStrings() {
      strings = new String[constants[1]];
      strings[constants[0]] = decrypt("", "");
   }

   @Inject
   protected MoveToShantayTask(SquireMinerConfig config) {
      super(config);
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static void initConstants() {
      constants = new int[8];
      constants[0] = 0;
      constants[1] = " ".length();
      constants[2] = 41326;
      constants[3] = 3198;
      constants[4] = 2843;
      constants[5] = 1831;
      // DES key length in bytes
      constants[6] = 8;
      constants[7] = "  ".length();
   }

   @Override
   public boolean performTask() {
      if (isNonZero(this.isInMiningArea() ? 1 : 0) && !isPositive(this.countWaterskins())) {
         int[] ids = new int[constants[1]];
         ids[constants[0]] = constants[2];
         TileObject nearest = TileObjects.getNearest(ids);
         if (isNull(nearest)) {
            if (isNonZero(Movement.shouldWalk() ? 1 : 0)) {
               Movement.walkTo(new WorldPoint(constants[3], constants[4], constants[0]));
               "".length();
               return constants[1] != 0;
            } else {
               int[] itemIds = new int[constants[1]];
               itemIds[constants[0]] = constants[5];
               Item first = Inventory.getFirst(itemIds);
               if (isNotNull(first)) {
                  first.drop();
                  return constants[1] != 0;
               } else {
                  return constants[0] != 0;
               }
            }
         } else {
            nearest.interact(strings[constants[0]]);
            return constants[1] != 0;
         }
      } else {
         return constants[0] != 0;
      }
   }

   static {
      initConstants();
      initStrings();
   }

   // Decrypts a Base64 DES-encrypted string with a key derived from a digest of the key text
   private static String decrypt(String encrypted, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(
               MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
               constants[6]
            ),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[7], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
