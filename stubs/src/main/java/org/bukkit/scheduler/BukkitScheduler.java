/// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler: counts ticks and runs each task on the tick its delay ends.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private static class Task {
		final Plugin plugin;
		final Runnable task;
		final long tick;

		Task(Plugin plugin, Runnable task, long tick) {
			this.plugin = plugin;
			this.task = task;
			this.tick = tick;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	/// a delay under one tick is one tick
	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay)));
	}

	/// the server's part: one more tick; a disabled plug-in's tasks are dropped
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.tick <= currentTick) {
				tasks.remove(task);
				if (task.plugin.isEnabled()) {
					task.task.run();
				}
			}
		}
	}
}
