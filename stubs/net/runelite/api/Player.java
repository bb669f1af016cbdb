// Stand-in for RuneLite's Player (the client is not served here).
package net.runelite.api;

public class Player extends Actor {
}
