package mining.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Repairing struts",
        priority = 25,
        blocking = true
)
public class RepairStrutsTask extends BaseMiningTask {
    private static String[] strings;
    private final WorldPoint anchorPoint;
    private final WorldPoint walkPoint;

    @Override
    public boolean performTask() {

        if (oreTracker.getLastGain() == 0)
            return false;

        if (oreTracker.isCapacityReached())
            return false;

        if (TileObjects.getAll(strings[0]).size() < 2)
            return false;

        if (!Movement.shouldWalk())
            return false;

        Player player = Players.getLocal();

        if (!Inventory.contains(2347)) {
            if (Inventory.isFull() && Inventory.contains(ItemID.PAYDIRT)) {
                Inventory.getFirst(ItemID.PAYDIRT).drop();
                return true;
            }

            TileObject barrel = TileObjects.getNearest(anchorPoint, strings[1]);

            if (barrel == null)
                return false;

            if (barrel.distanceTo(player) > 2) {
                Movement.walkTo(anchorPoint);
                return true;
            }

            barrel.interact(strings[2]);
            return true;
        }

        TileObject brokenStrut = TileObjects.getNearest(strings[3]);

        if (brokenStrut == null)
            return false;

        if (brokenStrut.distanceTo(player) > 8) {
            Movement.walkTo(walkPoint);
            return true;
        }

        brokenStrut.interact(strings[4]);
        return true;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), 8);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptCipher(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptXor(String encrypted, String cipher) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder plaintext = new StringBuilder();
        final char[] cipherChars = cipher.toCharArray();
        int j = 0;
        for (final char c : encrypted.toCharArray()) {
            plaintext.append((char) (c ^ (cipherChars[j++ % cipherChars.length])));
        }
        return plaintext.toString();
    }

    // Object names and actions are stored encoded and decoded once at class load.
    private static void initStrings() {
        strings = new String[5];
        strings[0] = decryptCipher("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptCipher("", "");
        strings[4] = decryptXor("", "");
    }

    @Inject
    public RepairStrutsTask(SquireMinerConfig config, SquireMiner plugin, OreTracker oreTracker) {
        super(config, plugin, oreTracker);
        anchorPoint = new WorldPoint(3752, 5673, 0);
        walkPoint = new WorldPoint(3741, 5667, 0);
    }

    static {
        initStrings();
    }
}
