// Stand-in for RuneLite's ItemContainerChanged event (the client is not served here).
package net.runelite.api.events;

public class ItemContainerChanged {
    /**
     * Only the id is kept; the client's event also carries the changed container.
     */
    private final int containerId;

    public ItemContainerChanged(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }
}
