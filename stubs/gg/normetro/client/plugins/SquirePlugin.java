// Stand-in for the client's plug-in base (the client is not served here): the client loads it as a Guice
// module; its start creates the tasks and each GameTick runs them by descending priority.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

public abstract class SquirePlugin implements Module {
    @Inject private Injector injector;

    @Inject private EventBus bus;

    private final List<Task> loop = new ArrayList<>();

    @Override
    public void configure(Binder binder) {
    }

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }

    public void startUp() {
        onStart();
        for (Class<?> type : tasks()) {
            Task task = (Task) injector.getInstance(type);
            loop.add(task);
            if (desc(task).register()) {
                bus.register(task);
            }
        }
        loop.sort(Comparator.comparingInt(task -> -desc(task).priority()));
    }

    public void shutDown() {
        onStop();
        loop.forEach(bus::unregister);
        loop.clear();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        boolean held = false;
        for (Task task : loop) {
            held |= task.holds();
        }
        if (held) {
            return;
        }
        for (Task task : loop) {
            try {
                if (task.run() && desc(task).blocking()) {
                    return;
                }
            } catch (Exception e) {
                System.out.println("error: task " + desc(task).name() + " threw " + e);
            }
        }
    }
}
