// Stand-in for the Bukkit API: tasks run on server ticks (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long now;

    static class Task {
        final Runnable runnable;
        final long period;
        long next;
        boolean cancelled;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    /** A delay under one tick means the next tick; a period of 0 runs once. */
    Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, now + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { schedule(task, delay, 0); }

    public void tick() {
        now++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.next != now) continue;
            if (task.period > 0) task.next += task.period; else task.cancelled = true;
            task.runnable.run();
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
