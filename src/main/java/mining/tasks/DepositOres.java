/*
 * Empties mined ores into a deposit box once the shared OreTracker reports that capacity is
 * reached. Each call does a single step: clear the capacity flag when no tracked ores are held and
 * the sack count is zero or less, drop paydirt, deposit the listed ids if the box is open, or else
 * walk to or interact with the nearest box. WithdrawOres reads the same flag.
 */
package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.ItemID;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.DepositBox;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Depositing ores", priority = 19, blocking = true)
public class DepositOres extends BaseMiningTask
{

	private final int[] depositIds;

	@Inject
	public DepositOres(SquireMinerConfig config, SquireMiner plugin, OreTracker oreTracker)
	{
		super(config, plugin, oreTracker);
		// item ids put into the deposit box
		depositIds = new int[] {
				453,
				12012,
				444,
				447,
				449,
				451,
				1623,
				1621,
				1619,
				1617,
				1631,
		};
	}

	@Override
	public boolean performTask()
	{
		if (!oreTracker.isCapacityReached())
		{
			return false;
		}

		// With no ores held, the flag is cleared only once the sack count is also zero or less, so
		// withdrawing keeps going until the sack is empty.
		if (!Inventory.contains(item -> OreTracker.oreIds.contains(item.getId())))
		{
			if (oreTracker.getSackCount() <= 0)
			{
				oreTracker.setCapacityReached(false);
			}

			return false;
		}

		// Paydirt is dropped first and the call ends there, so depositing waits until none is
		// held.
		if (Inventory.contains(ItemID.PAYDIRT))
		{
			Inventory.dropAll(ItemID.PAYDIRT);
			return true;
		}

		if (DepositBox.isOpen())
		{
			DepositBox.depositAllItems(depositIds);
			return true;
		}

		TileObject depositBox = TileObjects.getNearest(25937);
		if (depositBox == null)
		{
			return false;
		}

		if (!Reachable.isInteractable(depositBox))
		{
			Movement.walkTo(depositBox);
			return true;
		}

		// If shouldWalk is false nothing is sent, but true is still returned and the step is tried
		// again on the next call.
		if (Movement.shouldWalk())
		{
			depositBox.interact("");
		}
		return true;
	}
}
