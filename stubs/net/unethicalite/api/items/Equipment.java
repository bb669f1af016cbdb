// Stand-in for the Unethicalite API's Equipment (the client is not served here).
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Equipment {
    public static boolean contains(int... ids) {
        return Static.getClient().equipment.stream().anyMatch(Inventory.ids(ids));
    }
}
