/*
 * Decides when the guild banking step runs and carries it out: for guild iron mining, or amethyst
 * mining with crafting disabled, a full inventory sends the player to the bank. run() opens the
 * bank on one call and deposits on a later call once the bank is open, returning true for either
 * action and false when the task does not apply. The static block fills constants before strings,
 * because the string decoding reads constants[0] for its index and loop counters.
 */
package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Banking at guild")
public class GuildBankTask extends Task {
    /**
     * Filled by initConstants; slot 0 is 0 and serves both as the index into strings and as the
     * starting counter in xorDecode, while slot 1 sizes the strings array.
     */
    private static int[] constants;
    private final SquireMinerConfig config;
    /**
     * A single decoded name fragment; inventory items whose name contains it are left in the
     * inventory during deposits.
     */
    private static String[] strings;

    @Inject
    public GuildBankTask(SquireMinerConfig config) {

        this.config = config;
    }

    public boolean run() {
        if ((config.activity() == MiningActivity.AMETHYST) || (config.activity() == MiningActivity.GUILD_IRON)) {
            // Combined with the outer test, this lets GUILD_IRON pass in every craft mode but
            // AMETHYST only when craft is DISABLE.
            if ((config.craft() == CraftMode.DISABLE) || !(config.activity() == MiningActivity.AMETHYST)) {
                if (Inventory.isFull()) {
                    if (Bank.isOpen()) {
                        // Deposit every distinct inventory item except those whose name matches the kept string
                        Set<Item> itemsChecked = new HashSet<>();
                        for (Item i : Inventory.getAll()) {
                            // The set skips Item values already handled, so each one triggers a
                            // single depositAll call.
                            if (itemsChecked.contains(i)) {
                                continue;
                            } else if (i.getName().contains(strings[constants[0x0]])) {
                                continue;
                            }
                            itemsChecked.add(i);
                            Bank.depositAll(i.getId());
                        }
                        // Returning true marks the call as having acted even though items were
                        // deposited in this single pass.
                        return true;
                    } else {
                        // Opening and depositing happen on separate calls; the next call with a
                        // full inventory finds the bank open and deposits.
                        Bank.open();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder r = new StringBuilder();
        char[] k = key.toCharArray();
        // Both ki and i start at constants[0], which is 0, so the key is applied from its first
        // char and wraps through ki % k.length.
        int ki = constants[0x0];
        char[] dStr;
        int i0 = (dStr = str.toCharArray()).length;
        int i = constants[0x0];
        while (i < i0) {
            char c = dStr[i];
            r.append((char) (c ^ k[ki % k.length]));
            ++ki;
            ++i;
        }
        return String.valueOf(r);
    }

    private static void initConstants() {
        constants = new int[2];
        // Evaluates to 0: 0x6c ^ 0x2f is 0x43, 0x45 ^ 0x68 ^ 0x3d is 0x10, and 0x43 & 0x10 has no
        // bits in common.
        constants[0x0] = ((0x6c ^ 0x2f) & (0x45 ^ 0x68 ^ (0x94 ^ 0xa9)));
        constants[0x1] = 1;
    }

    private static void initStrings() {
        strings = new String[constants[0x1]];
        strings[constants[0x0]] = xorDecode("", "");
    }

    static {
        // Must come first, since initStrings sizes and indexes its array from constants.
        initConstants();
        initStrings();
    }
}
