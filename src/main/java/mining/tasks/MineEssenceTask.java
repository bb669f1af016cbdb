package mining.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

/**
 * Mines rocks named "Essence" while ESSENCE is the chosen activity.
 */
@TaskDesc(name = "Mining essence", priority = 5)
public class MineEssenceTask extends RockMiningTask {
    public MineEssenceTask() {
        super(MiningActivity.ESSENCE, "Essence");
    }
}
