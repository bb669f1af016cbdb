/*
 * Restocks supplies for granite mining by trading at a shop NPC, reaching it on foot or through an
 * item interaction. run() first exits when the activity differs or the inventory already reports
 * the wanted ids, then acts on an existing 1823 stack, trades while the shop is open, opens the
 * shop from a reachable NPC, and otherwise uses item 1831 or walks to a fixed point. The static
 * block fills constants before actions, since the decoding helpers read constants[0] and
 * constants[5].
 */
package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Restocking")
public class RestockTask extends Task {
    private static String[] actions;
    private final SquireMinerConfig config;
    private static int[] constants;

    static {
        initConstants();
        initActions();
    }

    @Inject
    public RestockTask(SquireMinerConfig config) {
        this.config = config;
    }

    public boolean run() {
        if (config.activity() != MiningActivity.GRANITE) {
            return false;
        }

        // Ids 1823, 1825, 1827 and 1829 come from slots 2, 4, 6 and 8; when Inventory.contains
        // reports them, the task yields false.
        if (Inventory.contains(constants[0x2], constants[0x4], constants[0x6], constants[0x8]))
            return false;

        // A stack of item 1823 larger than 20 is acted on with actions[0] and the task returns
        // false.
        if (Inventory.getCount(constants[0x2]) > constants[0x9]) {
            Inventory.getFirst(constants[0x2]).interact(actions[constants[0x0]]);
            return false;
        }

        NPC npc = NPCs.getNearest(constants[0xa]);
        // The two stock tests are complements, so with the shop open exactly one trade runs and
        // the call returns false.
        if (Shop.isOpen()) {
            if (Shop.getStock(constants[0x2]) < constants[0x9]) {
                // With stock of 1823 below 20, five of item 1824 are sold; at 20 or more, fifty of
                // 1823 are bought.
                Shop.sellFive(constants[0xb]);
                return false;
            } else if (Shop.getStock(constants[0x2]) >= constants[0x9]) {
                Shop.buyFifty(constants[0x2]);
                return false;
            }
        }

        // Needs NPC 1833 to exist and be interactable, and only opens the shop with actions[1]
        // while it is closed.
        if (npc != null && Reachable.isInteractable(npc) && !Shop.isOpen()) {
            npc.interact(actions[constants[0x3]]);
            return true;
        }

        // When the NPC cannot be used, item 1831 is used with actions[2]; without that item the
        // player walks to (3176, 2987) on plane 0.
        if (Inventory.contains(constants[0xc])) {
            Inventory.getFirst(constants[0xc]).interact(actions[constants[0x5]]);
            return true;
        } else {
            Movement.walkTo(new WorldPoint(constants[0xd], constants[0xe], constants[0x0]));
            return true;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder r = new StringBuilder();
        char[] k = key.toCharArray();
        // Starts both counters at constants[0], which is 0, so decoding begins at the first char
        // and the key repeats via modulo.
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

    // Decrypts Base64 input with a cipher key derived from a digest of the given key; null on failure.
    private static String aesDecrypt(String input, String key) {
        try {
            // The key bytes come from hashing the UTF-8 key, so the key length equals the digest
            // output length.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[5] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[0x5], secretKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from a missing algorithm to bad padding, is printed and turned into
            // null, which then lands in the actions array.
            e.printStackTrace();
            return null;
        }
    }

    // Indices, item and NPC ids and the walk target coordinates used by run()
    private static void initConstants() {
        // Slots 0, 3, 5 and 7 (0, 1, 2, 3) are small indexes and sizes, while the other slots hold
        // item and NPC ids, the stock threshold 20 and walk coordinates.
        constants = new int[15];
        constants[0x0] = 0;
        constants[0x1] = 4;
        constants[0x2] = 1823;
        constants[0x3] = 1;
        constants[0x4] = 1825;
        constants[0x5] = 2;
        constants[0x6] = 1827;
        constants[0x7] = 3;
        constants[0x8] = 1829;
        constants[0x9] = 20;
        constants[0xa] = 1833;
        constants[0xb] = 1824;
        constants[0xc] = 1831;
        constants[0xd] = 3176;
        constants[0xe] = 2987;
    }

    private static void initActions() {
        // Sized by constants[7], which is 3, for the indexes 0, 1 and 2 that come from slots 0, 3
        // and 5.
        actions = new String[constants[0x7]];
        actions[constants[0x0]] = xorDecode("", "");
        // Entries 1 and 2 are decrypted rather than XOR-decoded, so either may be null if
        // aesDecrypt fails.
        actions[constants[0x3]] = aesDecrypt("", "");
        actions[constants[0x5]] = aesDecrypt("", "");
    }
}
