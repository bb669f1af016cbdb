// Stand-in for the Unethicalite API's Reachable (the client is not served here): with no collision map,
// an entity is reachable on the player's plane unless the scenario marks it unreachable.
package net.unethicalite.api.movement;

import net.unethicalite.api.SceneEntity;
import net.unethicalite.api.entities.Players;

public class Reachable {
    public static boolean isInteractable(SceneEntity entity) {
        return !entity.unreachable && entity.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
    }
}
