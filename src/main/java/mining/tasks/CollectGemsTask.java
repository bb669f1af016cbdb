package mining.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

/**
 * Mines rocks named "Gem rocks" while GEM_ROCKS is the chosen activity.
 */
@TaskDesc(name = "Collecting gems", priority = 5)
public class CollectGemsTask extends RockMiningTask {
    public CollectGemsTask() {
        super(MiningActivity.GEM_ROCKS, "Gem rocks");
    }
}
