package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.mining.SquireMinerConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

// Mines the nearest rock of one name while the inventory has room, for one activity
public abstract class RockMiningTask extends Task {
    @Inject
    private SquireMinerConfig config;

    private final MiningActivity activity;
    private final String rockName;

    protected RockMiningTask(MiningActivity activity, String rockName) {
        this.activity = activity;
        this.rockName = rockName;
    }

    public boolean run() {
        // A full inventory ends mining, so banking or dropping tasks can act.
        if (config.activity() != activity || Inventory.isFull()) {
            return false;
        }

        // The rock needs both the exact name and a "Mine" action, so same-named objects without
        // that action are skipped.
        TileObject rock = TileObjects.getNearest(object -> rockName.equals(object.getName()) && object.hasAction("Mine"));
        if (rock == null) {
            return false;
        }

        // While already animating it waits 3 and holds the turn instead of clicking again.
        if (Players.getLocal().isAnimating()) {
            sleep(3);
            return true;
        }

        rock.interact("Mine");
        return true;
    }
}
