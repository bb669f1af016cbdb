// Stand-in for the Unethicalite API's Production (the client is not served here).
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Production {
    public static boolean isOpen() {
        return Static.getClient().isOpen("production");
    }

    public static void chooseOption(int option) {
        Static.getClient().act("choose production option " + option);
    }
}
