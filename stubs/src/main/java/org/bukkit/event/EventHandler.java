package org.bukkit.event;

import java.lang.annotation.*;

/** Stand-in for Bukkit's EventHandler: marks a listener method and its priority. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
  EventPriority priority() default EventPriority.NORMAL;
}
