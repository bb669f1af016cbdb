// Stand-in for the Unethicalite API's Players (the client is not served here): queries over the local
// player and the others.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.runelite.api.Player;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Players {
    public static Player getLocal() {
        return Static.getClient().getLocalPlayer();
    }

    private static Stream<Player> all() {
        return Stream.concat(Stream.of(getLocal()), Static.getClient().players.stream());
    }

    public static List<Player> getAll(Predicate<Player> filter) {
        return all().filter(filter).toList();
    }

    public static Player getNearest(Predicate<Player> filter) {
        return SceneEntity.nearest(all(), getLocal(), filter);
    }
}
