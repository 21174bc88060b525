package pw.gallelio.vagueenchants

import org.bukkit.Bukkit
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent
import java.sql.Connection
import java.sql.DriverManager
import java.util.UUID

// timestamp after which the connection gets reopened
private var nextCheck = 0L
/**
 * Opened once, when this file's state is first touched; nextCheck starts at 0, so the first
 * getConn still replaces it.
 */
private var connection: Connection = Config.token.run { DriverManager.getConnection("jdbc:mysql://$host:3306/$database", user, pass) }

val cachedTokens = hashMapOf<String, Long>()

fun getConn(): Connection? {
    // Reopens at most once every 30 seconds, whether or not the current connection is healthy.
    if (System.currentTimeMillis() > nextCheck) {
        Config.token.run {

            val (host, db, _, user, pass) = this
            // close the old connection
            try {
                // A failed close must not stop the reconnect below.
                connection.close()
            } catch (e: Exception) {
                // ignore failures on close
            }
            // open a fresh connection
            connection = DriverManager.getConnection("jdbc:mysql://$host:3306/$db", user, pass)
            // and set the nextCheck timestamp ahead of 30 * 1000 milliseconds = 30 seconds
            nextCheck = System.currentTimeMillis() + (30 * 1000)

        }
    }
    return connection
}

/**
 * A cache hit never touches the database. A missing row or a closed connection yields 0.
 */
fun getTokens(uuid: String): Long {
    if (uuid in cachedTokens)
        return cachedTokens[uuid]!!
    getConn()?.let { c ->
        if (!c.isClosed) {
            val sql = "SELECT tokens FROM ${Config.token.table} WHERE uuid = ? LIMIT 1"
            val statement = c.prepareStatement(sql)
            statement.setString(1, uuid)
            statement.closeOnCompletion()
            val query = statement.executeQuery()

            if (query.next()) {
                val toReturn = query.getLong("tokens")
                query.close()
                return toReturn
            }

            query.close()
            return 0L
        }
    }
    return 0L
}

fun setTokens(uuid: String, amount: Long, force: Boolean = false): Boolean {
    val player = Bukkit.getOfflinePlayer(UUID.fromString(uuid))

    if (player.isOnline)
        cachedTokens[uuid] = amount

    // Without force, an online player's balance changes only in the cache (written on quit and
    // every 60 ticks); an offline player's is written at once.
    if (!force && player.isOnline) {
        return true
    }

    getConn()?.let { c ->
        if (!c.isClosed) {
            // The amount is bound twice, once for a new row and once for an existing one.
            val sql = "INSERT INTO ${Config.token.table} (uuid, tokens) VALUES (?, ?) ON DUPLICATE KEY UPDATE tokens = ?"
            val statement = c.prepareStatement(sql)
            statement.setString(1, uuid)
            statement.setLong(2, amount)
            statement.setLong(3, amount)
            statement.closeOnCompletion()

            // 1 for a new row, 2 for a changed one, 1 (found rows) for an unchanged one
            val result = statement.executeUpdate() > 0
            statement.close()
            return result
        }
    }
    return false
}


fun onJoin(e: PlayerJoinEvent) {
    val id = e.player.uuid
    // Loads once on join, so later reads are served from the cache.
    cachedTokens[id] = getTokens(id)
}

fun onLeave(e: PlayerQuitEvent) {
    val id = e.player.uuid
    // getTokens returns the cached session value here, so the cache entry must only be removed
    // after the write.
    setTokens(id, getTokens(id), true)
    cachedTokens.remove(id)
}
