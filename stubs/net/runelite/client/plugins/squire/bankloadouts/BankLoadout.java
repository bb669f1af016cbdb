// Stand-in for the client's bank loadout (the client is not served here): a named set of items to carry.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.HashMap;
import java.util.Map;

public class BankLoadout {
    public String name;
    /** Amount to carry by item id. */
    public Map<Integer, Integer> items = new HashMap<>();
}
