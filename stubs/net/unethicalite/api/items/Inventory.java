// Stand-in for the Unethicalite API's Inventory (the client is not served here): queries over the
// inventory's slots, and the drops that act on them.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    private static final int SLOTS = 28;

    public static Predicate<Item> ids(int... ids) {
        return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }

    public static List<Item> getAll() {
        return Static.getClient().inventory;
    }

    public static boolean contains(Predicate<Item> filter) {
        return getAll().stream().anyMatch(filter);
    }

    public static boolean contains(int... ids) {
        return contains(ids(ids));
    }

    public static Item getFirst(Predicate<Item> filter) {
        return getAll().stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(ids(ids));
    }

    /** The quantity held, stacks counted in full. */
    public static int getCount(Predicate<Item> filter) {
        return getAll().stream().filter(filter).mapToInt(Item::getQuantity).sum();
    }

    public static int getCount(int... ids) {
        return getCount(ids(ids));
    }

    public static int getFreeSlots() {
        return SLOTS - getAll().size();
    }

    public static boolean isFull() {
        return getFreeSlots() <= 0;
    }

    public static void dropAll(Predicate<Item> filter) {
        getAll().stream().filter(filter).forEach(Item::drop);
    }

    public static void dropAll(int... ids) {
        dropAll(ids(ids));
    }

    public static void dropAll(String... names) {
        dropAll(item -> Arrays.asList(names).contains(item.getName()));
    }
}
