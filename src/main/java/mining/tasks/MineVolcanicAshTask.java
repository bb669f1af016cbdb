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

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Mining volcanic ash",
        priority = 5
)
public class MineVolcanicAshTask extends Task {
   private static String[] strings;
   private static int[] constants;
   private final SquireMinerConfig config;

   private static boolean isAtLeast(int value, int minimum) {
      return value >= minimum;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   public boolean run() {
      if (isDifferent(this.config.activity(), MiningActivity.VOLCANIC_ASH)) {
         return constants[0] != 0;
      } else {
         Player local = Players.getLocal();
         if (isZero(Inventory.isFull() ? 1 : 0)
            && isNotNull(local)
            && isZero(local.isAnimating() ? 1 : 0)
            && !isNonZero(local.isMoving() ? 1 : 0)) {
            // Turn running on once there is enough run energy
            if (isZero(Movement.isRunEnabled() ? 1 : 0)
               && isAtLeast(Movement.getRunEnergy(), constants[1])) {
               Movement.toggleRun();
            }

            int[] ids = new int[constants[2]];
            ids[constants[0]] = constants[3];
            TileObject nearest = TileObjects.getNearest(ids);
            if (isNull(nearest)) {
               System.out.println(strings[constants[0]]);
               return constants[0] != 0;
            } else {
               nearest.interact(strings[constants[2]]);
               return constants[2] != 0;
            }
         } else {
            return constants[0] != 0;
         }
      }
   }

   private static void initConstants() {
      constants = new int[6];
      constants[0] = 0;
      constants[1] = 25;
      constants[2] = " ".length();
      constants[3] = 30985;
      constants[4] = "  ".length();
      // DES key length in bytes
      constants[5] = 8;
   }

   private static boolean isDifferent(Object first, Object second) {
      return first != second;
   }

   private static void initStrings() {
      strings = new String[constants[4]];
      strings[constants[0]] = decrypt("", "");
      strings[constants[2]] = decrypt("", "");
   }

   @Inject
   public MineVolcanicAshTask(SquireMinerConfig config) {
      this.config = config;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   // Decrypts a Base64 DES-encrypted string with a key derived from a digest of the key text
   private static String decrypt(String encrypted, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(
               MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
               constants[5]
            ),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      initConstants();
      initStrings();
   }
}
