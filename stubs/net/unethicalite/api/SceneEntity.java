// Stand-in for the Unethicalite API's SceneEntity (the client is not served here): what players, NPCs
// and tile objects share, and the nearest-first search over them.
package net.unethicalite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class SceneEntity implements Locatable {
    public int id;
    public String name;
    public List<String> actions = new ArrayList<>();
    public WorldPoint at;
    /** Set where the game's paths leave no way to the entity. */
    public boolean unreachable;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return at;
    }

    public boolean hasAction(String... wanted) {
        return Arrays.stream(wanted).anyMatch(actions::contains);
    }

    public int distanceTo(Locatable other) {
        return at.distanceTo(other);
    }

    public void interact(String action) {
        Static.getClient().act("interact " + action + " on " + this);
    }

    @Override
    public String toString() {
        return name + "#" + id + "@" + at;
    }

    /** The entity nearest to the given place that the filter takes; the first listed among equals. */
    public static <T extends SceneEntity> T nearest(Stream<T> entities, Locatable from, Predicate<? super T> filter) {
        return entities.filter(filter).min(Comparator.comparingInt(entity -> entity.distanceTo(from))).orElse(null);
    }

    public static Predicate<SceneEntity> ids(int... ids) {
        return entity -> Arrays.stream(ids).anyMatch(id -> id == entity.getId());
    }

    public static Predicate<SceneEntity> names(String... names) {
        return entity -> Arrays.asList(names).contains(entity.getName());
    }
}
