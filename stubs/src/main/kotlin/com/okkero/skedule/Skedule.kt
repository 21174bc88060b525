// Replacement for the Skedule library (no registry serves it): only the members the plug-in calls.
package com.okkero.skedule

import org.bukkit.plugin.Plugin
import org.bukkit.scheduler.BukkitScheduler

enum class SynchronizationContext { SYNC, ASYNC }

/** Runs [block] as a task in the given context. */
fun BukkitScheduler.schedule(plugin: Plugin, context: SynchronizationContext = SynchronizationContext.SYNC, block: () -> Unit) {
    if (context == SynchronizationContext.ASYNC) runTaskAsynchronously(plugin, block) else runTask(plugin, block)
}
