// Stand-in for the Spigot 1.8.8 server: finds the @EventHandler methods of listeners and calls them in EventPriority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private static class Handler {
        final Listener listener;
        final Method method;
        final EventHandler annotation;
        final JavaPlugin plugin;

        Handler(Listener listener, Method method, EventHandler annotation, JavaPlugin plugin) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
            this.plugin = plugin;
        }
    }

    private final List<Handler> handlers = new ArrayList<Handler>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found here; Bukkit also registers private handler methods
        // declared in the listener's class.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterTypes().length == 1) {
                handlers.add(new Handler(listener, method, annotation, plugin));
            }
        }
        Collections.sort(handlers, new Comparator<Handler>() {
            public int compare(Handler a, Handler b) {
                return a.annotation.priority().compareTo(b.annotation.priority());
            }
        });
    }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<Handler>(handlers)) {
            // The annotation's ignoreCancelled is never read, so handlers run on cancelled events;
            // Bukkit skips those handlers then.
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    System.out.println("Error: could not pass " + event.getClass().getSimpleName() + " to "
                            + handler.plugin.getName() + ": " + e.getCause());
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
