// Stand-in for the Unethicalite API's Dialog (the client is not served here).
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return Static.getClient().isOpen("dialog");
    }

    public static boolean canContinue() {
        return isOpen();
    }

    public static void continueSpace() {
        Static.getClient().act("continue the dialog");
    }
}
