package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.mining.SquireMinerConfig;

public class MiningConfigGate {
   private final SquireMinerConfig config;

   public boolean isReady(Object configGroup, int info) {
      return false;
   }

   @Inject
   public MiningConfigGate(SquireMinerConfig config) {
      this.config = config;
   }
}
