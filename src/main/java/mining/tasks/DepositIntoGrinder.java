/*
 * Handles a full inventory during the sandstone activity when depositing is enabled. Each call
 * turns run off if it is on, then interacts with the nearest matching object while the player
 * stands still. lastActionTick is the only state kept between calls and spaces actions at least
 * five ticks apart.
 */
package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Depositing into grinder")
public class DepositIntoGrinder extends Task
{
	private final SquireMinerConfig config;

	/**
	 * Starts at zero, so the first action can happen once the client tick count passes four.
	 */
	private int lastActionTick;

	@Inject
	public DepositIntoGrinder(SquireMinerConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (config.activity() != MiningActivity.SANDSTONE)
		{
			return false;
		}

		if (!config.deposit() || !Inventory.isFull())
		{
			return false;
		}

		// The gap check is inclusive: after an interaction at tick 100, ticks 101 to 104 return
		// early and tick 105 may act. The run toggle below is throttled too but does not reset the
		// timer.
		int time = Static.getClient().getTickCount();
		// wait a few ticks between interactions
		if (time - lastActionTick <= 4)
		{
			return true;
		}

		if (Movement.isRunEnabled())
		{
			Movement.toggleRun();
			return true;
		}

		TileObject deposit = TileObjects.getNearest("");
		// lastActionTick changes only when an interaction is actually sent, so a moving player or
		// a missing object means a retry on the next call.
		if (deposit != null && !Players.getLocal().isMoving())
		{
			deposit.interact("");
			lastActionTick = time;
		}

		return true;
	}
}
