/*
 * Takes ores out of the sack while OreTracker's capacity flag is set and no paydirt is held. A
 * withdrawal starts only when the inventory is not full, the tracked sack count is positive and at
 * most one tracked ore is held, so it alternates with DepositOres emptying the inventory. Far from
 * the sack it walks to a fixed point first.
 */
package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.ItemID;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Withdrawing ores", priority = 20, blocking = true)
public class WithdrawOres extends BaseMiningTask
{

	private final WorldPoint walkPoint = new WorldPoint(3749, 5659, 0);
	private static final int sackObjectId = 26688;

	@Inject
	public WithdrawOres(SquireMinerConfig config, SquireMiner plugin, OreTracker oreTracker)
	{
		super(config, plugin, oreTracker);
	}

	@Override
	public boolean performTask()
	{
		if (!oreTracker.isCapacityReached())
		{
			return false;
		}

		if (Inventory.contains(ItemID.PAYDIRT))
		{
			return false;
		}

		// Example: sack count 3, one ore held and free slots means a withdrawal; with two ores
		// held it returns false and leaves the inventory to be emptied.
		if (!Inventory.isFull() && oreTracker.getSackCount() > 0 && Inventory.getCount(item -> OreTracker.oreIds.contains(item.getId())) <= 1)
		{
			TileObject nearest = TileObjects.getNearest(sackObjectId);
			if (nearest == null)
			{
				return false;
			}

			// Beyond five tiles it walks to walkPoint instead of the sack, then interacts once
			// within range on a later call.
			if (nearest.distanceTo(Players.getLocal()) > 5)
			{
				Movement.walkTo(walkPoint);
				return true;
			}

			nearest.interact("");
			return true;
		}
		return false;
	}

}
