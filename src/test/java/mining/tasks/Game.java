package mining.tasks;

import gg.normetro.client.Launcher;

import java.lang.reflect.Field;
import java.util.List;

/** Starts the plug-in on a scenario, as the start does. */
final class Game {
    static Launcher start(String scenario) {
        Launcher launcher = new Launcher(scenario);
        launcher.start();
        return launcher;
    }

    /** A string the plug-in keeps hidden, as it stands at run time. */
    static String hidden(Class<?> type, String field, int index) {
        try {
            Field strings = type.getDeclaredField(field);
            strings.setAccessible(true);
            return ((String[]) strings.get(null))[index];
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The actions of one tick of a scenario run from its start. */
    static List<String> firstTick(String scenario) {
        // Each call builds a fresh launcher, so no state carries between scenarios.
        return start(scenario).tick();
    }
}
