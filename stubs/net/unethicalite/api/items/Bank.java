// Stand-in for the Unethicalite API's Bank (the client is not served here).
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
    public static boolean isOpen() {
        return Static.getClient().isOpen("bank");
    }

    public static void open() {
        Static.getClient().act("open the nearest bank");
    }

    public static void depositAll(int id) {
        Static.getClient().act("deposit all of " + id);
    }
}
