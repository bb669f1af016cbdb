package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Mining amethyst")
public class MineAmethystTask extends Task
{
	private static final String[] STR = { decrypt("", "") };

	private final SquireMinerConfig config;

	@Inject
	public MineAmethystTask(SquireMinerConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (config.activity() != MiningActivity.AMETHYST)
		{
			return false;
		}

		if (Inventory.isFull())
		{
			return false;
		}

		if (Players.getLocal().isAnimating())
		{
			sleep(Rand.nextInt(8, 15));
			return false;
		}

		var spot = Vars.getBit(4465) > 0 ? primaryMineSpot : secondaryMineSpot;

		var obj = TileObjects.getNearest(spot, o -> oreIds.contains(o.getId()) &&
			Players.getAll(p -> p.isAnimating() && p.getWorldLocation().distanceToHypotenuse(o.getWorldLocation()) == 1)
				.isEmpty() &&
			Reachable.isInteractable(o));

		if (obj == null)
		{
			return false;
		}

		obj.interact(STR[0]);
		return true;
	}

	// Decodes an obfuscated string constant: Base64, then XOR with the key's characters
	private static String decrypt(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return sb.toString();
	}

	private static final WorldPoint primaryMineSpot = new WorldPoint(3007, 9712, 0);
	private static final WorldPoint secondaryMineSpot = new WorldPoint(3027, 9704, 0);

	private static final List<Integer> oreIds = List.of(11388, 11389);

}
