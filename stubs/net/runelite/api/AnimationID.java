// Stand-in for RuneLite's AnimationID (the client is not served here): some of the game's animation ids.
package net.runelite.api;

public final class AnimationID {
    public static final int MINING_BRONZE_PICKAXE = 625;
    public static final int MINING_IRON_PICKAXE = 626;
    public static final int MINING_STEEL_PICKAXE = 627;
    public static final int MINING_ADAMANT_PICKAXE = 628;
    public static final int MINING_MITHRIL_PICKAXE = 629;
    public static final int MINING_RUNE_PICKAXE = 624;
    public static final int MINING_DRAGON_PICKAXE = 7139;
    public static final int SMITHING_ANVIL = 898;
}
