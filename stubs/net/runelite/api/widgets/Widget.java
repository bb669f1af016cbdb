// Stand-in for RuneLite's Widget (the client is not served here): an interface element, here an item slot.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget {
    private final int itemId;
    private final Widget[] children;

    public Widget(int itemId, Widget[] children) {
        this.itemId = itemId;
        this.children = children;
    }

    public int getItemId() {
        return itemId;
    }

    public Widget[] getChildren() {
        return children;
    }

    public void interact(String action) {
        Static.getClient().act("interact " + action + " on widget item " + itemId);
    }
}
