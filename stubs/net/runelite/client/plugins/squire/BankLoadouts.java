// Stand-in for the client's bank loadouts (the client is not served here): withdraws what a loadout
// lacks from the open bank.
package net.runelite.client.plugins.squire;

import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class BankLoadouts {
    /**
     * True once the open bank holds all that the loadout lacks; each try deposits what the loadout doesn't list and
     * withdraws what is missing and in the bank.
     */
    public static boolean withdrawWithRetries(BankLoadout loadout, int tries) {
        for (int attempt = 0; attempt < tries; attempt++) {
            Inventory.getAll().stream().map(Item::getId).distinct().filter(id -> !loadout.items.containsKey(id)).forEach(Bank::depositAll);
            boolean complete = true;
            for (var entry : loadout.items.entrySet()) {
                int missing = entry.getValue() - Inventory.getCount(entry.getKey());
                int held = Static.getClient().bank.stream().filter(Inventory.ids(entry.getKey())).mapToInt(Item::getQuantity).sum();
                if (missing > 0 && held > 0) {
                    Static.getClient().act("withdraw " + Math.min(missing, held) + " of " + entry.getKey());
                }
                complete &= held >= missing;
            }
            if (complete) {
                return true;
            }
        }
        return false;
    }
}
