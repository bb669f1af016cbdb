// Stand-in for the Unethicalite API's Worlds (the client is not served here).
package net.unethicalite.api.game;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.World;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.client.Static;

public class Worlds {
    public static int getCurrentId() {
        return Static.getClient().world;
    }

    /** A world the filter takes, chosen at random, or null when there is none. */
    public static World getRandom(Predicate<World> filter) {
        List<World> worlds = Static.getClient().worlds.stream().filter(filter).toList();
        return worlds.isEmpty() ? null : worlds.get(Rand.nextInt(0, worlds.size()));
    }

    public static void hopTo(World world) {
        Static.getClient().act("hop to world " + world.getId());
    }
}
