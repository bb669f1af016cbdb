package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

/**
 * Takes the portal out once the inventory is full, and only while a portal is in view.
 */
@TaskDesc(name = "Leaving the essence mine", priority = 5)
public class LeaveEssenceMineTask extends Task {
    @Inject
    private SquireMinerConfig config;

    public boolean run() {
        if (config.activity() != MiningActivity.ESSENCE || !Inventory.isFull()) {
            return false;
        }

        // Only the mine has a portal; outside it BankEssenceTask takes over
        TileObject portal = TileObjects.getNearest("Portal");
        if (portal == null) {
            return false;
        }

        // The task keeps returning true until the portal is gone from view, after which
        // BankEssenceTask can act.
        portal.interact("Use");
        return true;
    }
}
