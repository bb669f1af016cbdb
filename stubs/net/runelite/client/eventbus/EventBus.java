// Stand-in for RuneLite's EventBus (the client is not served here): hands each event to the @Subscribe
// methods that take it, in the order they were registered; a subscriber that throws is logged.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private record Subscriber(Object target, Method method) {
    }

    private final List<Subscriber> subscribers = new ArrayList<>();

    public void register(Object target) {
        // getMethods finds only public methods, so a private @Subscribe method is never called
        // here, unlike in the client.
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                subscribers.add(new Subscriber(target, method));
            }
        }
    }

    public void unregister(Object target) {
        subscribers.removeIf(subscriber -> subscriber.target == target);
    }

    public void post(Object event) {
        for (Subscriber subscriber : List.copyOf(subscribers)) {
            if (!subscriber.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                subscriber.method.invoke(subscriber.target, event);
            } catch (InvocationTargetException e) {
                System.out.println("error: " + subscriber.target.getClass().getSimpleName() + "." + subscriber.method.getName() + " threw " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
