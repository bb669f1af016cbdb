// Stand-in for RuneLite's ItemID (the client is not served here): the item ids the plug-in names.
package net.runelite.api;

public final class ItemID {
    public static final int CHISEL = 1755;
    public static final int PAYDIRT = 12011;
    public static final int AMETHYST = 21347;
}
