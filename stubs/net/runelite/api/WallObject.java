// Stand-in for RuneLite's WallObject (the client is not served here).
package net.runelite.api;

public class WallObject extends TileObject {
}
