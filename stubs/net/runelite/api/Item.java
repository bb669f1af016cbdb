// Stand-in for RuneLite's Item (the client is not served here): one slot of an item container.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item {
    public int id;
    public String name;
    public int quantity = 1;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Only logs the action; unethicalite sends it to the game.
     */
    public void interact(String action) {
        Static.getClient().act("interact " + action + " on " + this);
    }

    public void drop() {
        Static.getClient().act("drop " + this);
    }

    public void useOn(Item target) {
        Static.getClient().act("use " + this + " on " + target);
    }

    @Override
    public String toString() {
        return name + "#" + id;
    }
}
