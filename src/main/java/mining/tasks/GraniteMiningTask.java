package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

/**
 * Mines granite at SOUTH_FOUR by stepping through four rock tiles in turn. Chat messages and an
 * idle counter drive it, and it acts only while GRANITE is the activity.
 */
@TaskDesc(
        name = "Mining",
        register = true
)
public class GraniteMiningTask extends Task {

    @Subscribe
    public void onChatMessage(ChatMessage message){
        // A matching message arms pendingClick for the next run. The wait is shorter with run on
        // (1) than off (2).
        if(message.getMessage().contains(stringsObf[7])){
            pendingClick = true;
            if(Movement.isRunEnabled()){
                sleep(1);
            }
            else{
                sleep(2);
            }
        }
        if(message.getMessage().contains(stringsObf[8])){
            paused = false;
        }

        if(message.getMessage().contains(stringsObf[9])){
            paused = true;
        }
    }

    private final SquireMiner miner;
    private final SquireMinerConfig config;

    // Waterskin item ids (4 to 1 doses)
    private final int[] waterskinIds = new int[] {
            1823,
            1825,
            1827,
            1829
    };

    @Inject
    public GraniteMiningTask(SquireMiner miner, SquireMinerConfig config) {
        this.miner = miner;
        this.config = config;
    }

    /**
     * Game ticks since the last Mining experience. Only Mining experience resets it.
     */
    private int idleTicks = 0;

    @Subscribe
    public void onExperienceGained(ExperienceGained experienceGained) {
        if(experienceGained.getSkill() == Skill.MINING){
            idleTicks = 0;
        }
    }
    @Subscribe
    public void onGameTick(GameTick event) {
        idleTicks++;
    }


    private boolean pendingClick;
    private WorldPoint getLocation() {
        return Players.getLocal().getWorldLocation();
    }

    /**
     * Starts paused, so the first run goes through the start branch below and clicks a rock.
     */
    private boolean paused = true;

    /**
     * True for any animation other than 5249 and 1248, so those two are the only ones that block a
     * click while animating.
     */
    private boolean isMiningAnimation(Player player) {
        return !(player.getAnimation() == 5249
        || player.getAnimation() == 1248);
    }

        public boolean run() {
            if (config.activity() != MiningActivity.GRANITE) {
                return false;
            }
            // With waterskins set, stops when no waterskin of any dose is carried and item 26969
            // is not worn.
            if(config.waterskins() != 0 && !Inventory.contains(waterskinIds)
        && !Equipment.contains(26969)){
            System.out.println(stringsObf[0]);
            return false;
        }
            // One full skin beyond the configured count is handled per tick until the counts
            // match.
            if(Inventory.getCount(1823) > config.waterskins()){
                Inventory.getFirst(1823).interact(stringsObf[1]);
                return true;
            }
            // At two or fewer free slots, items matching one name are dropped when an item
            // matching another name is present. The run then goes on in the same tick.
            if(Inventory.getFreeSlots() <= 2
            && Inventory.contains(i -> i.getName().contains(stringsObf[11]))){
                Inventory.dropAll(i -> i.getName().contains(stringsObf[10]));
            }
            // Run is turned on only above 10 energy, and that uses up the tick.
            if (!Movement.isRunEnabled() && Movement.getRunEnergy() > 10) {
                Movement.toggleRun();
                return true;
            }

            if (Dialog.canContinue()) {
                Dialog.continueSpace();
                // False hands the tick to other tasks after the dialog advances.
                return false;
            }

            Player player = Players.getLocal();
            if (player == null) {
                return false;
            }

            // 12 ticks with no Mining experience near the spot pause the task, which forces the
            // start click below.
            if (
                    idleTicks >= 12
        && player.distanceTo(MiningSpot.SOUTH_FOUR.getLocation()) <= 15){
                Log.info(stringsObf[2]);
                paused = true;
            }

        if(!Inventory.isFull()
                && (!player.isAnimating() || isMiningAnimation(player))) {

            // Each list is empty when no rock with id 11387 stands on that tile. An empty target
            // falls back to midRock.
            WorldPoint bottomRock1 = new WorldPoint(3165, 2908, 0);
            List<TileObject> bottomBoyList1 = TileObjects.getAt(bottomRock1, 11387);
            WorldPoint bottomRock2 = new WorldPoint(3165, 2909, 0);
            List<TileObject> bottomBoyList2 = TileObjects.getAt(bottomRock2, 11387);
            WorldPoint bottomRock3 = new WorldPoint(3165, 2910, 0);
            List<TileObject> bottomBoyList3 = TileObjects.getAt(bottomRock3, 11387);
            WorldPoint topRock = new WorldPoint(3167, 2911, 0);
            List<TileObject> topBoyList = TileObjects.getAt(topRock, 11387);
            TileObject midRock = TileObjects.getNearest(x -> x.getId() == 11387
                    && MiningSpot.SOUTH_FOUR.contains(x.getWorldLocation()));


            // Walks to 3168,2912 when no granite rock inside SOUTH_FOUR is found or it can't be
            // reached.
            if (midRock == null) {
                Movement.walkTo(new WorldPoint(3168, 2912, 0));
                return true;
            }

            if(!Reachable.isInteractable(midRock)) {
                Movement.walkTo(new WorldPoint(3168, 2912, 0));
                return true;
            }

            if(paused && Players.getLocal().isAnimating()) {
                return false;
            }

            WorldPoint TOP = new WorldPoint(3166, 2908, 0);

            // && binds tighter than ||, so this means: on TOP with a pending click, or paused, or
            // more than 12 tiles from TOP.
            if (
                getLocation().equals(TOP) && pendingClick
                        || paused
    || TOP.distanceTo2D(getLocation()) > 12)
            {
                sleep(5);
                // Cleared before the click so one message leads to only one click.
                pendingClick = false;
                miner.useInventoryItems();
                (bottomBoyList2.isEmpty() ? midRock : bottomBoyList2.get(0)).interact(stringsObf[3]);
                return false;
            }

            // Each standing tile leads to the next rock. TOP leads to 3165,2909, MID to 3165,2910,
            // BOTTOM_THREE to 3167,2911 and Mid2 to 3165,2908.
            WorldPoint MID = new WorldPoint(3166, 2909, 0);

            if(getLocation().equals(MID) && pendingClick) {
                pendingClick = false;
                paused = false;
                miner.useInventoryItems();
                (bottomBoyList3.isEmpty() ? midRock : bottomBoyList3.get(0)).interact(stringsObf[4]);
                return false;
            }
                WorldPoint BOTTOM_THREE = new WorldPoint(3166, 2910, 0);

            if(getLocation().equals(BOTTOM_THREE) && pendingClick) {
                pendingClick = false;
                paused = false;
                miner.useInventoryItems();
                (topBoyList.isEmpty() ? midRock : topBoyList.get(0)).interact(stringsObf[5]);
                return false;
            }

            WorldPoint Mid2 = new WorldPoint(3167, 2910, 0);

            if(getLocation().equals(Mid2) && pendingClick) {
                pendingClick = false;
                paused = false;
                miner.useInventoryItems();
                (bottomBoyList1.isEmpty() ? midRock : bottomBoyList1.get(0)).interact(stringsObf[6]);
                return false;
            }

            // On no listed tile, or with no pending click, it keeps the turn and does nothing.
            return true;
        }



        return false;
    }

    /**
     * Base64-decodes, then XORs each char with the key, cycling the key. With a 3-char key, the
     * 4th char reuses key char 0.
     */
    private static String decryptXor(String encodedString, String key) {
        // Decode the Base64 string
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (char c : encodedString.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }


    static {GraniteMiningTask.stringInit();}
	/**
	 * This field has no initializer. Static initializers run in text order, so one here would
	 * overwrite the array stringInit filled above.
	 */
	private static String[] stringsObf;
	private static void stringInit() {
	GraniteMiningTask.stringsObf = new String[12];
	GraniteMiningTask.stringsObf[0] = decryptXor("",
	 "");
	GraniteMiningTask.stringsObf[1] = decryptXor("", "");
	GraniteMiningTask.stringsObf[2] = decryptDES("",
	 "");
	GraniteMiningTask.stringsObf[3] = decrypt("", "");
	GraniteMiningTask.stringsObf[4] = decryptDES("", "");
	GraniteMiningTask.stringsObf[5] = decryptXor("", "");
	GraniteMiningTask.stringsObf[6] = decryptXor("", "");
	GraniteMiningTask.stringsObf[7] = decryptDES("",
	 "");
	GraniteMiningTask.stringsObf[8] = decryptXor("", "");
	GraniteMiningTask.stringsObf[9] = decryptDES("", "");
	GraniteMiningTask.stringsObf[10] = decryptDES("", "");
	GraniteMiningTask.stringsObf[11] = decrypt("", "");
	}
	/**
	 * Keeps the first 8 bytes of the key's digest, the DES key length. It prints the trace and
	 * returns null on any failure.
	 */
	private static String decryptDES(final String string, final String string2) {
	try {final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest
	 .getInstance("")
	 .digest(string2.getBytes(StandardCharsets.UTF_8)), 8),
	 "DES");
	final Cipher instance = Cipher.getInstance("DES");
	instance.init(Cipher.DECRYPT_MODE, keySpec);
	return new String(instance.doFinal(Base64.getDecoder().decode(
	 string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);} catch (Exception exception) {exception.printStackTrace(); return null;}
	} 
	/**
	 * Uses the whole digest as the key. It prints the trace and returns null on any failure.
	 */
	private static String decrypt(final String string, final String s) {
	try {final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest
	 .getInstance("").digest(
	 s.getBytes(StandardCharsets.UTF_8)),
	 "");
	final Cipher instance = Cipher.getInstance("");
	instance.init(Cipher.DECRYPT_MODE, keySpec);
	return new String(
	 instance.doFinal(Base64.getDecoder().decode(
	 string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);} catch (Exception exception) {exception.printStackTrace(); return null;}
	} 
}
