// Stand-in for RuneLite's TileObject (the client is not served here): an object placed on a tile.
package net.runelite.api;

import net.unethicalite.api.SceneEntity;

public abstract class TileObject extends SceneEntity {
}
