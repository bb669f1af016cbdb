package mining.tasks;

import com.google.common.collect.ImmutableSet;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@Singleton
public class OreTracker {

	private final Client client;
	private static int[] constants;
	private static final Set<Integer> motherlodeRegions;
	public static final Set<Integer> oreIds;
	private static String[] strings;
	private int lastGain;
	private boolean capacityReached;
	private int oreCount;
	private static final int upgradedSackCapacity;
	private static final int hopperDepositAnimation;

	public boolean shouldDrop() {
		if (isZero(this.getLastGain())) {
			return constants[0] != 0;
		}
		if (isNonZero(Inventory.isFull() ? 1 : 0)) {
			final int[] array = new int[constants[1]];
			array[constants[0]] = constants[2];
			if (isNonZero(Inventory.contains(array) ? 1 : 0)) {
				return constants[1] != 0;
			}
		}
		int n;
		if (isGreaterThan(this.getLastGain(), constants[1]) && isNonZero(Inventory.isFull() ? 1 : 0)) {
			n = constants[1];
			"".length();
			if (" ".length() == 0) {
				throw null;
			}
		} else {
			n = constants[0];
		}
		return (n & 0x1) != 0x0;
	}

	public int getLastGain() {
		return this.lastGain;
	}

	// Decodes a Base64 string XOR-ed with the given key.
	private static String xorDecode(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = constants[0];
		final char[] charArray2 = s.toCharArray();
		final int length = charArray2.length;
		int i = constants[0];
		while (isLess(i, length)) {
			sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
			"".length();
			++n;
			++i;
			"".length();
			if ("   ".length() != "   ".length()) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	public int getCapacity() {
		int n;
		if (isNonZero(this.isSackUpgraded() ? 1 : 0)) {
			n = OreTracker.upgradedSackCapacity;
			"".length();
			if ((0x76 ^ 0x79) <= 0) {
				return (0xF7 ^ 0xAA) & ~(0xEA ^ 0x9D);
			}
		}
		else {
			n = OreTracker.sackCapacity;
		}
		return n;
	}

	public int getSackCount() {
		return Vars.getBit(OreTracker.constants[4]);
	}

	@Subscribe
	public void onAnimationChanged(final AnimationChanged animationChanged) {
		final Actor actor = animationChanged.getActor();
		if (isNonZero((actor instanceof NPC) ? 1 : 0)) {
			return;
		}
		final Player player = (Player) actor;
		if (isSame(player, this.client.getLocalPlayer()) && isEqual(player.getAnimation(), OreTracker.hopperDepositAnimation)) {
			this.lastGain = this.oreCount;
			this.oreCount = constants[0];
			this.capacityReached = this.updateCapacityReached();
		}
	}

	public boolean shouldBank() {
		final int[] array = new int[constants[1]];
		array[constants[0]] = constants[2];
		if (isZero(Inventory.contains(array) ? 1 : 0)) {
			return constants[0] != 0;
		}
		final int[] array2 = new int[constants[1]];
		array2[constants[0]] = constants[2];
		int n;
		if (isNonZero(Inventory.contains(array2) ? 1 : 0) && !isZero(Inventory.isFull() ? 1 : 0)
				|| isAtLeast(this.getTotalCount(), this.getCapacity())) {
			n = constants[1];
			"".length();
			if ("  ".length() < " ".length()) {
				throw null;
			}
		}
		else {
			n = constants[0];
		}
		return (n & 0x1) != 0x0;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static void initStrings() {
		(strings = new String[OreTracker.constants[23]])[OreTracker.constants[0]] = desDecrypt("", "");
		OreTracker.strings[OreTracker.constants[1]] = xorDecode("", "");
	}

	public boolean isCapacityReached() {
		return this.capacityReached;
	}

	public boolean updateCapacityReached() {
		int n;
		if (isAtLeast(this.getTotalCount(), this.getCapacity())) {
			n = OreTracker.constants[1];
			"".length();
			if ("   ".length() <= " ".length()) {
				throw null;
			}
		}
		else {
			n = OreTracker.constants[0];
		}
		return (n & 0x1) != 0x0;
	}

	@Inject
	public OreTracker(final Client client) {
		this.client = client;
	}

	public void reset() {
		this.lastGain = constants[0];
		final int[] array = new int[constants[1]];
		array[constants[0]] = constants[2];
		this.oreCount = Inventory.getCount(array);
		this.capacityReached = this.updateCapacityReached();
	}

	public int getSpaceLeft() {
		return this.getCapacity() - this.getTotalCount();
	}

	private static boolean isNotSame(final Object o, final Object o2) {
		return o != o2;
	}

	@Subscribe
	public void onItemContainerChanged(final ItemContainerChanged itemContainerChanged) {
		if (isDifferent(itemContainerChanged.getContainerId(), InventoryID.INVENTORY.getId())) {
			return;
		}
		final int[] array = new int[constants[1]];
		array[constants[0]] = constants[2];
		this.oreCount = Inventory.getCount(array);
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static void initConstants() {
		(constants = new int[26])[0] = 0;
		OreTracker.constants[1] = 1;
		OreTracker.constants[2] = 12011;
		OreTracker.constants[3] = 5556;
		OreTracker.constants[4] = 5558;
		OreTracker.constants[5] = 189;
		OreTracker.constants[6] = 108;
		OreTracker.constants[7] = 832;
		OreTracker.constants[8] = 451;
		OreTracker.constants[9] = 449;
		OreTracker.constants[10] = 447;
		OreTracker.constants[11] = 444;
		OreTracker.constants[12] = 453;
		OreTracker.constants[13] = 12012;
		OreTracker.constants[14] = 14679;
		OreTracker.constants[15] = 14680;
		OreTracker.constants[16] = 14681;
		OreTracker.constants[17] = 14935;
		OreTracker.constants[18] = 14936;
		OreTracker.constants[19] = 14937;
		OreTracker.constants[20] = 3;
		OreTracker.constants[21] = 15191;
		OreTracker.constants[22] = 15192;
		OreTracker.constants[23] = 2;
		OreTracker.constants[24] = 15193;
		OreTracker.constants[25] = 8;
	}

	@Subscribe
	public void onChatMessage(final ChatMessage chatMessage) {
		if (isNotSame(chatMessage.getType(), ChatMessageType.GAMEMESSAGE)) {
			return;
		}
		if (isNonZero(chatMessage.getMessage().contains(OreTracker.strings[OreTracker.constants[0]]) ? 1 : 0)) {
			this.lastGain = OreTracker.constants[0];
		}
	}

	// True only if every loaded map region is one of the Motherlode Mine regions.
	public boolean isInMotherlodeMine() {
		final int[] mapRegions = this.client.getMapRegions();
		final int length = mapRegions.length;
		int i = constants[0];
		while (isLess(i, length)) {
			if (isZero(OreTracker.motherlodeRegions.contains(mapRegions[i]) ? 1 : 0)) {
				return constants[0] != 0;
			}
			++i;
			"".length();
			if ("   ".length() == 0) {
				throw null;
			}
		}
		return constants[1] != 0;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	public boolean isSackUpgraded() {
		int n;
		if (isEqual(Vars.getBit(OreTracker.constants[3]), OreTracker.constants[1])) {
			n = OreTracker.constants[1];
			"".length();
			if ("  ".length() <= -" ".length()) {
				throw null;
			}
		}
		else {
			n = OreTracker.constants[0];
		}
		return (n & 0x1) != 0x0;
	}

	public boolean isOverCapacity() {
		int n;
		if (isNegative(this.getSpaceLeft())) {
			n = OreTracker.constants[1];
			"".length();
			if (-" ".length() > " ".length()) {
				throw null;
			}
		}
		else {
			n = OreTracker.constants[0];
		}
		return (n & 0x1) != 0x0;
	}

	private static boolean isDifferent(final int n, final int n2) {
		return n != n2;
	}

	public TileObject getNearestObject(final FloorLevel floorLevel) {
		return TileObjects.getNearest(tileObject -> {
			int n;
			if (isNonZero(floorLevel.getArea().contains(tileObject.getWorldLocation()) ? 1 : 0)
					&& isNonZero(tileObject.getName().equals(OreTracker.strings[OreTracker.constants[1]]) ? 1 : 0)) {
				n = OreTracker.constants[1];
				"".length();
				if ((0x3B ^ 0x1C ^ (0xA2 ^ 0xB0)) == 0x0) {
					throw null;
				}
			}
			else {
				n = OreTracker.constants[0];
			}
			return (n & 0x1) != 0x0;
		});
	}

	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}

	public boolean hasNoGain() {
		int n;
		if (isZero(this.getLastGain())) {
			n = OreTracker.constants[1];
			"".length();
			if ("  ".length() <= 0) {
				throw null;
			}
		}
		else {
			n = OreTracker.constants[0];
		}
		return (n & 0x1) != 0x0;
	}

	public int getOreCount() {
		return this.oreCount;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	public int getTotalCount() {
		return this.getSackCount() + this.getOreCount() + this.getLastGain();
	}

	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}

	// Decrypts a Base64 DES payload with a key derived from the digest of the given key string.
	private static String desDecrypt(final String s, final String s2) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(s2.getBytes(StandardCharsets.UTF_8)), constants[25]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[23], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isSame(final Object o, final Object o2) {
		return o == o2;
	}

	public void setCapacityReached(final boolean capacityReached) {
		this.capacityReached = capacityReached;
	}

	private static boolean isNegative(final int n) {
		return n < 0;
	}

	private static final int sackCapacity;

	static {
		initConstants();
		initStrings();
		upgradedSackCapacity = constants[5];
		sackCapacity = constants[6];
		hopperDepositAnimation = constants[7];
		oreIds = ImmutableSet.of(451, 449, 447, 444, 453, 12012, new Integer[0]);
		motherlodeRegions = ImmutableSet.of(14679, 14680, 14681, 14935, 14936, 14937, new Integer[] { 15191, 15192, 15193 });
	}
}
