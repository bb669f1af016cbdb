package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook.Lunar;

@TaskDesc(
   name = "Casting humidify",
   priority = 105,
   blocking = true
)
public class CastHumidifyTask extends MiningTask {
   private static int[] constants;

   @Override
   public boolean performTask() {
      if (isZero(this.config.humidify() ? 1 : 0)) {
         return constants[0] != 0;
      } else {
         Lunar spell = Lunar.HUMIDIFY;
         if (isZero(spell.canCast() ? 1 : 0)) {
            return constants[0] != 0;
         } else if (isNonZero(Players.getLocal().isAnimating() ? 1 : 0)) {
            return constants[1] != 0;
         } else {
            Magic.cast(spell, constants[1], constants[1] != 0);
            return constants[1] != 0;
         }
      }
   }

   @Inject
   protected CastHumidifyTask(SquireMinerConfig config) {
      super(config);
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = 0;
      constants[1] = " ".length();
   }

   static {
      initConstants();
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }
}
