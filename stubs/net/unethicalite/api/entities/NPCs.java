// Stand-in for the Unethicalite API's NPCs (the client is not served here).
package net.unethicalite.api.entities;

import net.runelite.api.NPC;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(int... ids) {
        return SceneEntity.nearest(Static.getClient().npcs.stream(), Players.getLocal(), SceneEntity.ids(ids));
    }
}
