// Stand-in for the client's task framework (the client is not served here): one step of a plug-in's
// loop, run once a tick.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    private int sleepTicks;

    /** True when the task acted; a blocking task that acts ends the pass. */
    public abstract boolean run();

    /** Holds the plug-in's loop for the given ticks. */
    protected void sleep(int ticks) {
        sleepTicks = Math.max(sleepTicks, ticks);
    }

    /** True while this task holds the loop; each call is one tick of the hold. */
    public boolean holds() {
        return sleepTicks > 0 && sleepTicks-- > 0;
    }
}
