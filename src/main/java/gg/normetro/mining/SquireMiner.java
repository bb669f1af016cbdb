package gg.normetro.mining;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.mining.overlay.MiningInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import mining.tasks.WorldHopTask;
import mining.tasks.MineOreVeinTask;
import mining.tasks.RepairStrutsTask;
import mining.tasks.WalkToHopperTask;
import mining.tasks.WalkToVeinsTask;
import mining.tasks.DepositOres;
import mining.tasks.WithdrawOres;
import mining.tasks.DepositIntoGrinder;
import mining.tasks.SandstoneMiningTask;
import mining.tasks.SuperheatBankingTask;
import mining.tasks.ShaleMiningTask;
import mining.tasks.HopAvoidPlayerTask;
import mining.tasks.MineVolcanicAshTask;
import mining.tasks.BuyWaterskinsTask;
import mining.tasks.GoThroughPassTask;
import mining.tasks.CastHumidifyTask;
import mining.tasks.MoveToShantayTask;
import mining.tasks.OreTracker;
import mining.tasks.WallObjectTracker;
import mining.tasks.GraniteMiningTask;
import mining.tasks.BoneShardMiningTask;
import mining.tasks.DaeyaltEssenceMiningTask;
import mining.tasks.BankEssenceTask;
import mining.tasks.LeaveEssenceMineTask;
import mining.tasks.MineEssenceTask;
import mining.tasks.GemRockBanker;
import mining.tasks.GuildBankTask;
import mining.tasks.GuildIronMiningTask;
import mining.tasks.ChiselAmethystTask;
import mining.tasks.MineAmethystTask;
import mining.tasks.CollectGemsTask;
import mining.tasks.HopperDepositTask;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(name = "Acme Miner", description = "Mining done easy.", enabledByDefault = false)
public class SquireMiner extends SquirePlugin {

    @Inject private OverlayManager overlayManager;

    @Inject private OreTracker oreTracker;

    @Inject private EventBus eventBus;

    static {
        initConstants();
        initStrings();
    }

    private Instant startedAt;
    private int gatheredCount;
    // Strings decoded once when the class is loaded
    private static String[] decodedStrings;
    // Integer lookup table used throughout the class
    private static int[] constants;

    private static void initStrings() {
        decodedStrings = new String[(constants[21])];
        decodedStrings[(constants[1])] = cipherDecrypt("", "");
        decodedStrings[(constants[3])] = xorDecode("", "");
        decodedStrings[(constants[5])] = desDecrypt("", "");
        decodedStrings[(constants[7])] = cipherDecrypt("", "");
        decodedStrings[(constants[0])] = xorDecode("", "");
        decodedStrings[(constants[14])] = cipherDecrypt("", "");
        decodedStrings[(constants[15])] = xorDecode("", "");
        decodedStrings[(constants[16])] = cipherDecrypt("", "");
        decodedStrings[(constants[17])] = xorDecode("", "");
        decodedStrings[(constants[18])] = desDecrypt("", "");
        decodedStrings[(constants[19])] = cipherDecrypt("", "");
        decodedStrings[(constants[20])] = desDecrypt("", "");
    }

    public void useInventoryItems() {
        if (isNonZero(Inventory.contains((it) -> it.getName().contains(decodedStrings[(constants[20])])) ? 1 : 0))
            Inventory.getFirst((it) -> it.getName().contains(decodedStrings[(constants[19])])).interact(decodedStrings[(constants[1])]);
        if (isZero(Inventory.contains(this.firstItemIds) ? 1 : 0) && isNonZero(Inventory.contains(this.secondItemIds) ? 1 : 0))
            Inventory.getFirst(this.secondItemIds).interact(decodedStrings[(constants[3])]);
        if (isNonZero(Inventory.contains((it) -> it.getName().contains(decodedStrings[(constants[18])])) ? 1 : 0))
            Inventory.getFirst((it) -> it.getName().contains(decodedStrings[(constants[17])])).interact(decodedStrings[(constants[5])]);
        if (isZero(this.config.deposit() ? 1 : 0) && isNonZero(Inventory.contains((it) -> it.getName().contains(decodedStrings[(constants[16])])) ? 1 : 0)) {
            Inventory.getFirst((it) -> it.getName().contains(decodedStrings[(constants[15])])).interact(decodedStrings[(constants[7])]);
        }
        if (isNonZero(Inventory.contains(this.firstItemIds) ? 1 : 0))
            Inventory.getFirst(this.firstItemIds).useOn(Inventory.getFirst(new int[] { (constants[42]) & (constants[42]) }));
        if (isNonZero(Inventory.contains(new int[] { (constants[43]) & (constants[43]) }) ? 1 : 0)) {
            if (isNonZero(Inventory.contains(new int[] { (constants[44]) & (constants[44]) }) ? 1 : 0)) {
                Inventory.getFirst(new int[] { (constants[43]) & (constants[43]) }).useOn(Inventory.getFirst(new int[] { (constants[44]) & (constants[44]) }));
            } else if (isNonZero(Inventory.contains(new int[] { (constants[45]) & (constants[45]) }) ? 1 : 0)) {
                Inventory.getFirst(new int[] { (constants[43]) & (constants[43]) }).useOn(Inventory.getFirst(new int[] { (constants[45]) & (constants[45]) }));
            }
        }
    }

    @Inject private SquireMinerConfig config;

    protected void onStop() {
        this.overlayManager.remove(this.infoBox);
        this.eventBus.unregister(this.oreTracker);
        this.eventBus.unregister(this.wallObjectTracker);
    }

    private static void initConstants() {
        constants = new int[46];
        constants[0] = 4;
        constants[1] = 0;
        constants[2] = 249;
        constants[3] = 1;
        constants[4] = 251;
        constants[5] = 2;
        constants[6] = 253;
        constants[7] = 3;
        constants[8] = 255;
        constants[9] = 199;
        constants[10] = 201;
        constants[11] = 203;
        constants[12] = 205;
        constants[13] = 33;
        constants[14] = 5;
        constants[15] = 6;
        constants[16] = 7;
        constants[17] = 8;
        constants[18] = 9;
        constants[19] = 10;
        constants[20] = 11;
        constants[21] = 12;
        constants[22] = 13;
        constants[23] = 14;
        constants[24] = 15;
        constants[25] = 16;
        constants[26] = 17;
        constants[27] = 18;
        constants[28] = 19;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 22;
        constants[32] = 23;
        constants[33] = 24;
        constants[34] = 25;
        constants[35] = 26;
        constants[36] = 27;
        constants[37] = 28;
        constants[38] = 29;
        constants[39] = 30;
        constants[40] = 31;
        constants[41] = 32;
        constants[42] = 1939;
        constants[43] = 946;
        constants[44] = 6333;
        constants[45] = 6332;
    }

    private final int[] firstItemIds;

    @Inject
    private MiningInfoBox infoBox;

    @Inject
    private WallObjectTracker wallObjectTracker;

    private static boolean isZero(int value) {
        return (value == 0);
    }

    public SquireMiner() {
        this.firstItemIds = new int[] { (constants[2]) & (constants[2]), (constants[4]) & (constants[4]), (constants[6]) & (constants[6]), (constants[8]) & (constants[8]) };
        this.secondItemIds = new int[] { (constants[9]) & (constants[9]), (constants[10]) & (constants[10]), (constants[11]) & (constants[11]), (constants[12]) & (constants[12]) };
    }

    protected void onStart() {
        this.startedAt = Instant.now();
        this.overlayManager.add(this.infoBox);
        this.oreTracker.reset();
        this.eventBus.register(this.oreTracker);
        this.eventBus.register(this.wallObjectTracker);
        this.gatheredCount = (constants[1]) & (constants[1]);
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    public Instant getStarted() {
        return this.startedAt;
    }

    private static String xorDecode(String encoded, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = (constants[1]) & (constants[1]);
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int index = constants[1];
        while (isLessThan(index, length)) {
            char current = encodedChars[index];
            builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }

        return String.valueOf(builder);
    }

    protected Class<?>[] tasks() {
        return new Class<?>[] { DepositIntoGrinder.class, SandstoneMiningTask.class, WalkToVeinsTask.class, MineOreVeinTask.class, WalkToHopperTask.class, HopperDepositTask.class, WithdrawOres.class, DepositOres.class, RepairStrutsTask.class, WorldHopTask.class, MoveToShantayTask.class, GraniteMiningTask.class, MineAmethystTask.class, GuildBankTask.class, ChiselAmethystTask.class, MineEssenceTask.class, LeaveEssenceMineTask.class, BankEssenceTask.class, BuyWaterskinsTask.class, GoThroughPassTask.class, CastHumidifyTask.class, GuildIronMiningTask.class, ShaleMiningTask.class, SuperheatBankingTask.class, MineVolcanicAshTask.class, HopAvoidPlayerTask.class, CollectGemsTask.class, GemRockBanker.class, BoneShardMiningTask.class, DaeyaltEssenceMiningTask.class };
    }

    @Provides
    SquireMinerConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireMinerConfig.class);
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").
                    digest(key.getBytes(StandardCharsets.UTF_8)), (constants[17]) & (constants[17])), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init((constants[5]) & (constants[5]), secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.
                    getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String cipherDecrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init((constants[5]) & (constants[5]), secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.
                    getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right) {
        return (left < right);
    }

    private final int[] secondItemIds;

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        if (isNonZero(message.contains(decodedStrings[(constants[0])]) ? 1 : 0))
            this.gatheredCount++;
        if (isNonZero(message.contains(decodedStrings[(constants[14])]) ? 1 : 0))
            this.gatheredCount += 2;
    }

    public int getGatheredCount() {
        return this.gatheredCount;
    }
}
