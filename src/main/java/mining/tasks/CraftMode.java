package mining.tasks;

// The amethyst products in the order of the production menu; DISABLE stays last
public enum CraftMode {
    BOLT_TIPS,
    /**
     * ARROWTIPS, ordinal 1, is picked as production option 2.
     */
    ARROWTIPS,
    JAVELIN_HEADS,
    DART_TIPS,
    DISABLE
}
