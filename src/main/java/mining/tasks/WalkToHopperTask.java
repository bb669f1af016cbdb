package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Walking to hopper",
        priority = 10,
        blocking = true
)
public class WalkToHopperTask extends BaseMiningTask {
    @Override
    public boolean performTask() {
        if (!oreTracker.shouldBank())
            return false;

        if (!oreTracker.hasNoGain())
            return false;

        Player player = Players.getLocal();

        if (player == null)
            return false;

        if (Dialog.isOpen() && Dialog.canContinue()) {
            Dialog.continueSpace();
        }

        TileObject hopper = getDepositObject();

        if (hopper == null)
            return false;

        if (hopper.distanceTo(player.getWorldLocation()) < 3)
            return false;

        if (Movement.shouldWalk()) {
            Movement.walkTo(hopper);
        }

        return true;
    }

    @Inject
    public WalkToHopperTask(SquireMinerConfig config, SquireMiner plugin, OreTracker oreTracker) {
        super(config, plugin, oreTracker);
    }
}
