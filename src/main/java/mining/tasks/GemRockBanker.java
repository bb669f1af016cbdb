package mining.tasks;

import com.google.common.collect.ImmutableSet;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.DepositBox;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

/**
 * Deposits gems while the configured activity is gem rocks and the inventory is full. If the
 * deposit box is open, it selects quantity "all" and clicks one inventory slot per distinct gem
 * id. Otherwise it interacts with the nearest object named by a decrypted string. It returns false
 * when any precondition fails and true after acting.
 */
@TaskDesc(
        name = "Banking gem rocks",
        priority = 100,
        blocking = true
)
public class GemRockBanker extends Task {

    @Inject
    private SquireMinerConfig config;

    /**
     * Decrypted action and object names, filled once by initStrings.
     */
    private static String[] STRINGS;
    /**
     * Eight item ids taken from CONSTANTS slots 3 to 10.
     */
    private static final Set<Integer> GEM_IDS;
    /**
     * Slots 0, 1 and 2 act both as array indices and as the sources of false and true.
     */
    private static int[] CONSTANTS;

    static {
        // initConstants must run first, because initStrings sizes its array from CONSTANTS[11],
        // decrypt reads CONSTANTS[2], and GEM_IDS is built from CONSTANTS.
        initConstants();
        initStrings();
        GEM_IDS = ImmutableSet.of(CONSTANTS[3], CONSTANTS[4],
                CONSTANTS[5], CONSTANTS[6],
                CONSTANTS[7], CONSTANTS[8],
                CONSTANTS[9], CONSTANTS[10]);
    }

    public boolean run() {
        // CONSTANTS[0] is 0, so this return gives false.
        if (config.activity() != MiningActivity.GEM_ROCKS) return CONSTANTS[0] != 0;

        if (isZero(Inventory.isFull() ? 1 : 0)) return CONSTANTS[0] != 0;

        if (isNonZero(DepositBox.isOpen() ? 1 : 0)) {
            Widget depositContainer = Widgets.get(WidgetInfo.DEPOSIT_BOX_INVENTORY_ITEMS_CONTAINER);
            // The container's children are only read once it is visible.
            if (isZero(Widgets.isVisible(depositContainer) ? 1 : 0)) return CONSTANTS[0] != 0;

            // Selecting quantity "all" first is what lets a single interaction per id empty every
            // slot holding that id.
            DepositBox.selectQuantityAll();

            Widget[] items = depositContainer.getChildren();
            if (isNull(items)) return CONSTANTS[0] != 0;

            // With quantity "all" selected, one click per gem id deposits every copy
            Set<Integer> deposited = new HashSet<>();
            for (Widget item : items) {
                int itemId = item.getItemId();
                if (isNonZero(!GEM_IDS.contains(itemId) ? 1 : 0)) continue;
                if (isNonZero(deposited.contains(itemId) ? 1 : 0)) {
                    continue;
                }

                // For example, three slots of the same id produce one click. The first slot
                // records the id, and the other two are skipped.
                item.interact(STRINGS[CONSTANTS[0]]);
                deposited.add(itemId);
            }

            // CONSTANTS[1] is 1, so this gives true once the deposit loop finishes, even if it
            // clicked nothing.
            return CONSTANTS[1] != 0;
        }

        // This branch only runs while the deposit box is closed.
        TileObject depositBox = TileObjects.getNearest(STRINGS[CONSTANTS[1]]);
        if (isNull(depositBox)) return CONSTANTS[0] != 0;
        depositBox.interact(STRINGS[CONSTANTS[2]]);

        return CONSTANTS[1] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static void initStrings() {
        // CONSTANTS[11] is 3, one slot for each decrypted string below.
        STRINGS = new String[CONSTANTS[11]];
        STRINGS[CONSTANTS[0]] = decrypt("c+Kl4qVR8h/j1T0RI4ktWQ==", "nKgmO");
        STRINGS[CONSTANTS[1]] = decrypt("S5vwxJjleg4DlJeljMzPBlCUgVGlHl30", "IwGQV");
        STRINGS[CONSTANTS[2]] = decrypt("347Ks3qvrnY=", "KFScU");
    }

    // Blowfish-decrypts a Base64 string with the MD5 of the key
    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // The value 2 equals Cipher.DECRYPT_MODE.
            cipher.init(CONSTANTS[2], keySpec);
            return new String(cipher
                    .doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the string becomes null, and later lookups then pass null to the
            // interaction calls.
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        // Twelve slots. Indices 0 to 2 serve as array indices and booleans, 3 to 10 hold the gem
        // ids, and 11 holds the string count.
        CONSTANTS = new int[12];
        CONSTANTS[0] = 0;
        CONSTANTS[1] = 1;
        CONSTANTS[2] = 2;
        CONSTANTS[3] = 1617;
        CONSTANTS[4] = 1619;
        CONSTANTS[5] = 1621;
        CONSTANTS[6] = 1623;
        CONSTANTS[7] = 1625;
        CONSTANTS[8] = 1627;
        CONSTANTS[9] = 1629;
        CONSTANTS[10] = 1631;
        CONSTANTS[11] = 3;
    }
}
