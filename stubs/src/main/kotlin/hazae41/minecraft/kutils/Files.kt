// Replacement for the kutils library (no registry serves it): only the members the plug-in calls.
package hazae41.minecraft.kutils

import java.io.File

operator fun File.get(name: String) = File(this, name)
