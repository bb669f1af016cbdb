package mining.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

/**
 * Mines rocks named "Shale rocks" while SHALE is the chosen activity.
 */
@TaskDesc(name = "Mining shale", priority = 5)
public class ShaleMiningTask extends RockMiningTask {
    public ShaleMiningTask() {
        super(MiningActivity.SHALE, "Shale rocks");
    }
}
