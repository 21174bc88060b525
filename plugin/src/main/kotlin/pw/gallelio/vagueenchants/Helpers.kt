/*
 * Small extension helpers over Bukkit, WorldGuard, PlaceholderAPI and EvalEx. They evaluate a cost
 * or chance equation at a level, expand placeholders only while PlaceholderAPI is enabled, give a
 * player's UUID as a string, set items unbreakable, and answer WorldGuard build and region
 * questions.
 */
package pw.gallelio.vagueenchants

import com.sk89q.worldedit.Vector
import com.sk89q.worldguard.bukkit.WGBukkit
import com.sk89q.worldguard.protection.regions.ProtectedRegion
import com.udojava.evalex.Expression
import java.math.BigDecimal
import me.clip.placeholderapi.PlaceholderAPI
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.OfflinePlayer
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * Evaluates the equation with x set to [level].
 */
fun Expression.x(level: Int): BigDecimal = with("x", BigDecimal(level)).eval(false)

/**
 * Checked on every call, so PlaceholderAPI being enabled or disabled later is picked up.
 */
val isPapi get() = Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")

/**
 * Without PlaceholderAPI the string comes back unchanged, placeholders included.
 */
fun String.papi(player: Player): String = if (isPapi) PlaceholderAPI.setPlaceholders(player, this) else this

val OfflinePlayer.uuid: String get() = uniqueId.toString()

fun ItemStack.unbreakable(flag: Boolean) = apply { itemMeta = itemMeta.apply { spigot().isUnbreakable = flag } }

fun Location.canMine(player: Player) = WGBukkit.getPlugin().canBuild(player, this)

/**
 * The WorldGuard region at this location, or null outside every region.
 */
fun Location.validRegion(player: Player): ProtectedRegion? =
  WGBukkit.getRegionManager(world).getApplicableRegions(Vector(x, y, z)).firstOrNull()
