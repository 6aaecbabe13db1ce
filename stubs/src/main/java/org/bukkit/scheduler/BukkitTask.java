// Stand-in for the Spigot 1.8.8 server: a scheduled task (an interface on the server).
package org.bukkit.scheduler;

public class BukkitTask {

    final int id;
    final Runnable task;
    final long period;
    long due;

    BukkitTask(int id, Runnable task, long due, long period) {
        this.id = id;
        this.task = task;
        this.due = due;
        this.period = period;
    }
}
