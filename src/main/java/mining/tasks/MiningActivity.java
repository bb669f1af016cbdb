package mining.tasks;

/**
 * Exactly one activity runs at a time. Each task returns false straight away unless the config
 * names its activity.
 */
public enum MiningActivity {
    MOTHERLODE_MINE,
    SANDSTONE,
    GRANITE,
    AMETHYST,
    GUILD_IRON,
    GEM_ROCKS,
    VOLCANIC_ASH,
    SUPERHEAT_MINE,
    BONE_SHARDS,
    DAEYALT,
    ESSENCE,
    SHALE
}
