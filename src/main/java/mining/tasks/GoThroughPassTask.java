package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
   name = "Going back through pass",
   priority = 100,
   blocking = true
)
public class GoThroughPassTask extends MiningTask {
   private static int[] constants;
   private static String[] strings;

   private static void initStrings() {
      strings = new String[constants[1]];
      strings[constants[0]] = decode("", "");
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isLess(int value, int limit) {
      return value < limit;
   }

   static {
      initConstants();
      initStrings();
   }

   @Inject
   protected GoThroughPassTask(SquireMinerConfig config) {
      super(config);
   }

   private static void initConstants() {
      constants = new int[3];
      constants[0] = 0;
      constants[1] = " ".length();
      constants[2] = 41326;
   }

   // Decodes a Base64 string and XORs it with the repeated key
   private static String decode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = constants[0];

      while(isLess(i, length)) {
         char c = chars[i];
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         keyIndex++;
         i++;
         "".length();
         if (-" ".length() >= " ".length()) {
            return null;
         }
      }

      return String.valueOf(builder);
   }

   @Override
   public boolean performTask() {
      if (isNonZero(this.countWaterskins()) && !isNonZero(this.isInMiningArea() ? 1 : 0)) {
         int[] ids = new int[constants[1]];
         ids[constants[0]] = constants[2];
         TileObject nearest = TileObjects.getNearest(ids);
         if (isNull(nearest)) {
            return constants[0] != 0;
         } else {
            nearest.interact(strings[constants[0]]);
            return constants[1] != 0;
         }
      } else {
         return constants[0] != 0;
      }
   }
}
