// Stand-in for the Unethicalite API's Movement (the client is not served here).
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement {
    /** True when the player stands still, so a new walk would not cut one short. */
    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun() {
        Static.getClient().act("toggle run");
    }

    public static void walkTo(Locatable destination) {
        Static.getClient().act("walk to " + destination.getWorldLocation());
    }

    public static void walkTo(Locatable destination, boolean localRegion) {
        walkTo(destination);
    }
}
