// Stand-in for RuneLite's WidgetInfo (the client is not served here).
package net.runelite.api.widgets;

public enum WidgetInfo {
    DEPOSIT_BOX_INVENTORY_ITEMS_CONTAINER
}
