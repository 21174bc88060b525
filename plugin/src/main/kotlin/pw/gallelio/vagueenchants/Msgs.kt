package pw.gallelio.vagueenchants

import hazae41.minecraft.kutils.bukkit.ConfigFile
import hazae41.minecraft.kutils.get
import pw.gallelio.vagueenchants.commands.c

/**
 * An object that allows to manage different formats of messages.
 */
object Msgs : ConfigFile(VagueEnchants.pl.dataFolder["messages.yml"]) {
  /**
   * On first run, the bundled messages.yml is copied into the data folder. An existing file is
   * never overwritten.
   */
  init {
    check(file != null) { "File can't be null" }
    val messagesFile = file!!
    if(!messagesFile.exists()) {
      val str = VagueEnchants.pl.getResource("messages.yml").bufferedReader().readLines().joinToString(separator = "\n")
      messagesFile.createNewFile()
      messagesFile.writeText(str)
    }
  }

  /**
   * Error message.
   * @param msg Message itself
   * @param params All parameters for replacement.
   *
   * @return Formatted message.
   */
  fun error(msg: String, vararg params: Pair<String, String>): String {
    // An unknown message key falls back to the key text itself. Placeholders are filled after the
    // message is inserted, so %key% works in both the message and the format.
    var base = errorFormat.replace("%s", config.getString("error_msgs.$msg", msg))

    for((k, v) in params) {
      base = base.replace("%$k%", v)
    }

    return base.c
  }

  /**
   * General message.
   * @param msg Message itself
   * @param params All parameters for replacement.
   *
   * @return Formatted message.
   */
  fun general(msg: String, vararg params: Pair<String, String>): String {
    var base = generalFormat.replace("%s", config.getString("general_msgs.$msg", msg))

    for((k, v) in params) {
      base = base.replace("%$k%", v)
    }

    return base.c
  }

  /**
   * Success message.
   * @param msg Message itself
   * @param params All parameters for replacement.
   *
   * @return Formatted message.
   */
  fun success(msg: String, vararg params: Pair<String, String>): String {
    var base = successFormat.replace("%s", config.getString("success_msgs.$msg", msg))

    for((k, v) in params) {
      base = base.replace("%$k%", v)
    }

    return base.c
  }

  /**
   * The formats are read once on first use and then cached for the object's lifetime.
   */
  private val errorFormat by lazy { config.getString("error") }
  private val generalFormat by lazy { config.getString("general") }
  private val successFormat by lazy { config.getString("success") }
}
