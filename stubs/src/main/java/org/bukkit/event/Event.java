/// Stand-in for Bukkit's org.bukkit.event.Event; every event that the stand-in fires can be cancelled, so the Cancellable state lives here.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
