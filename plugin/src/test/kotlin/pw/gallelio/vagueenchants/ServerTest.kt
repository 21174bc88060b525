package pw.gallelio.vagueenchants

import java.io.File
import java.sql.DriverManager
import org.bukkit.craftbukkit.v1_10_R1.CraftServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.io.TempDir

/**
 * Starts the stand-in server with the plug-in's classes, as the console would drive it; the
 * database is the one scripts/mariadb.sh sets up.
 */
abstract class ServerTest {
    @TempDir
    lateinit var dir: File
    lateinit var server: CraftServer

    @BeforeEach
    fun start() {
        server = CraftServer(dir).apply { load(File("target/classes").toURI().toURL()) }
    }

    @AfterEach
    fun stop() = server.disable()

    fun restart() {
        stop()
        start()
    }

    fun run(vararg lines: String) = lines.flatMap { server.run(it) }

    /** The stored balance of [name], read from the table itself. */
    fun stored(name: String): Long? = DriverManager.getConnection("jdbc:mysql://localhost:3306/vagueenchants", "vagueenchants", "vagueenchants").use {
        val q = it.prepareStatement("SELECT tokens FROM tokens WHERE uuid = ?")
        q.setString(1, server.getOfflinePlayer(name).uniqueId.toString())
        q.executeQuery().run { if (next()) getLong(1) else null }
    }
}
