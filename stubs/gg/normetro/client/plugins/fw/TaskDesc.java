// Stand-in for the client's task framework (the client is not served here): how the loop treats a task.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    /** Higher runs first. */
    int priority() default 0;

    /** When the task returns true, the rest of the pass waits for the next tick. */
    boolean blocking() default false;

    /** Whether the task receives events from the EventBus. */
    boolean register() default false;
}
