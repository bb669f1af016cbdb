package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import javax.inject.Inject;

import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Banking essence", priority = 5)
public class BankEssenceTask extends Task {
    // Rune essence and pure essence
    private static final int[] ESSENCE_IDS = {1436, 7936};

    @Inject
    private SquireMinerConfig config;

    public boolean run() {
        if (config.activity() != MiningActivity.ESSENCE || !Inventory.isFull()) {
            return false;
        }

        // A visible portal means the player is still in the mine, where LeaveEssenceMineTask acts
        // instead. The same portal check keeps the two tasks from both acting on one tick.
        if (TileObjects.getNearest("Portal") != null) {
            return false;
        }

        if (!Bank.isOpen()) {
            // Opening uses up this turn. Deposits happen on a later run, once the bank shows open.
            Bank.open();
            return true;
        }

        // Only essence ids that are carried are deposited, and every other item stays.
        for (int id : ESSENCE_IDS) {
            if (Inventory.contains(id)) {
                Bank.depositAll(id);
            }
        }
        return true;
    }
}
