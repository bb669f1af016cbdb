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

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
        name = "Walking to veins",
        priority = 10,
        blocking = true
)
public class WalkToVeinsTask extends BaseMiningTask {

    @Override
    public boolean performTask() {
        Player player = Players.getLocal();
        if (player == null
                || player.isAnimating()
                || oreTracker.shouldBank()) return false;
        if (oreTracker.isCapacityReached()
                || oreTracker.isOverCapacity()) return false;

        TileObject vein = getNearestMlmObject();
        if (vein != null
                && vein.getWorldLocation().distanceTo(player) <= 15
                && Reachable.isInteractable(vein)) return false;

        if (!Movement.shouldWalk()) return false;

        if (!Movement.isRunEnabled()
                && Movement.getRunEnergy() > 30) Movement.toggleRun();

        if (config.mlmArea() == FloorLevel.UPPER_FLOOR
                && (mineArea.contains(player)
                || Vars.getBit(2086) == 0)) {
            TileObjects.getNearest(19044).interact(strings[0]);
            sleep(4);
            return true;
        }

        Movement.walkTo(config.mlmArea().getPoints()[0]);
        sleep(2);
        return true;
    }

    private static final RectangularArea mineArea = new RectangularArea(3740, 5672, 3759, 5660);

    private static void initStrings() {
        strings = new String[1];
        strings[0] = decryptDes("", "");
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

    private static String strings[];

    @Inject
    public WalkToVeinsTask(SquireMinerConfig config, SquireMiner plugin, OreTracker oreTracker) {
        super(config, plugin, oreTracker);
    }

    static {
        initStrings();
    }
}
