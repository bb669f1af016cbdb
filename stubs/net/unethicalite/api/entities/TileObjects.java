// Stand-in for the Unethicalite API's TileObjects (the client is not served here): queries over the
// objects of the scene, nearest first from the player or from a given tile.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class TileObjects {
    private static Stream<TileObject> all() {
        return Static.getClient().objects.stream();
    }

    public static TileObject getNearest(WorldPoint to, Predicate<? super TileObject> filter) {
        return SceneEntity.nearest(all(), to, filter);
    }

    public static TileObject getNearest(Predicate<? super TileObject> filter) {
        return SceneEntity.nearest(all(), Players.getLocal(), filter);
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(SceneEntity.ids(ids));
    }

    public static TileObject getNearest(String... names) {
        return getNearest(SceneEntity.names(names));
    }

    public static TileObject getNearest(WorldPoint to, int... ids) {
        return getNearest(to, SceneEntity.ids(ids));
    }

    public static TileObject getNearest(WorldPoint to, String... names) {
        return getNearest(to, SceneEntity.names(names));
    }

    public static List<TileObject> getAll(String... names) {
        return all().filter(SceneEntity.names(names)).toList();
    }

    public static List<TileObject> getAt(WorldPoint point, int... ids) {
        return all().filter(SceneEntity.ids(ids)).filter(object -> object.getWorldLocation().equals(point)).toList();
    }

    /** The first listed object with one of the ids within the given tiles of the point. */
    public static TileObject getFirstSurrounding(WorldPoint point, int tiles, int... ids) {
        return all().filter(SceneEntity.ids(ids)).filter(object -> object.distanceTo(point) <= tiles).findFirst().orElse(null);
    }
}
