// Stand-in for the Spigot 1.8.8 server: runs tasks on server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
    private long tick;
    private int ids;

    private BukkitTask add(Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(++ids, task, tick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        return add(task, delay, Math.max(1, period)).id;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return add(task, delay, 0).id;
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return add(task, delay, 0);
    }

    /**
     * Time moves only when tick() is called, one tick per call; the server advances its scheduler
     * by itself every game tick.
     */
    public void tick() {
        tick++;
        for (BukkitTask scheduled : new ArrayList<BukkitTask>(tasks)) {
            if (scheduled.due <= tick) {
                if (scheduled.period > 0) {
                    scheduled.due += scheduled.period;
                } else {
                    tasks.remove(scheduled);
                }
                try {
                    scheduled.task.run();
                } catch (RuntimeException e) {
                    System.out.println("Error: task " + scheduled.id + " failed: " + e);
                    e.printStackTrace();
                }
            }
        }
    }
}
