// Stand-in for RuneLite's Actor (the client is not served here): a player or NPC with its animation.
package net.runelite.api;

import net.unethicalite.api.SceneEntity;

public abstract class Actor extends SceneEntity {
    public int animation = -1;
    public boolean moving;

    public int getAnimation() {
        return animation;
    }

    public boolean isAnimating() {
        return animation != -1;
    }

    public boolean isMoving() {
        return moving;
    }
}
