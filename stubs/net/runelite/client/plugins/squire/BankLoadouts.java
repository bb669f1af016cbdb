// Stand-in for the client's bank loadouts (the client is not served here): withdraws what a loadout
// lacks from the open bank.
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class BankLoadouts {
    /** True once the inventory holds the loadout; each try withdraws what is missing and in the bank. */
    public static boolean withdrawWithRetries(BankLoadout loadout, int tries) {
        for (int attempt = 0; attempt < tries; attempt++) {
            boolean complete = true;
            for (var entry : loadout.items.entrySet()) {
                int missing = entry.getValue() - Inventory.getCount(entry.getKey());
                if (missing > 0) {
                    complete = false;
                    if (Bank.contains(entry.getKey())) {
                        Static.getClient().act("withdraw " + missing + " of " + entry.getKey());
                    }
                }
            }
            if (complete) {
                return true;
            }
        }
        return false;
    }
}
