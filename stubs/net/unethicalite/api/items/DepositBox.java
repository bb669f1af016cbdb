// Stand-in for the Unethicalite API's DepositBox (the client is not served here).
package net.unethicalite.api.items;

import java.util.Arrays;

import net.unethicalite.client.Static;

public class DepositBox {
    public static boolean isOpen() {
        return Static.getClient().isOpen("depositBox");
    }

    public static void depositAllItems(int... ids) {
        Static.getClient().act("deposit all of " + Arrays.toString(ids));
    }

    public static void selectQuantityAll() {
        Static.getClient().act("select quantity all");
    }
}
