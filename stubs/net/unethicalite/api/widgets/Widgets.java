// Stand-in for the Unethicalite API's Widgets (the client is not served here): the deposit box's item
// container shows the inventory while the box is open.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.DepositBox;
import net.unethicalite.api.items.Inventory;

public class Widgets {
    public static Widget get(WidgetInfo info) {
        // The info is ignored: every info gives the deposit box's inventory items, or null while
        // the box is closed, while the client returns the widget the info names.
        if (!DepositBox.isOpen()) {
            return null;
        }
        return new Widget(-1, Inventory.getAll().stream().map(item -> new Widget(item.getId(), null)).toArray(Widget[]::new));
    }

    public static boolean isVisible(Widget widget) {
        return widget != null;
    }
}
