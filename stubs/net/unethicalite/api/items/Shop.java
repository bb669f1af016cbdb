// Stand-in for the Unethicalite API's Shop (the client is not served here).
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Shop {
    public static boolean isOpen() {
        return Static.getClient().isOpen("shop");
    }

    public static int getStock(int id) {
        return Static.getClient().shop.getOrDefault(id, 0);
    }

    public static void buyFifty(int id) {
        Static.getClient().act("buy 50 of " + id);
    }

    public static void sellFifty(int id) {
        Static.getClient().act("sell 50 of " + id);
    }

    public static void sellFive(int id) {
        Static.getClient().act("sell 5 of " + id);
    }
}
