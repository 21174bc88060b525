/*
 * Holds the MySQL host, database, table and credentials for token storage.
 */
package pw.gallelio.vagueenchants

data class TokenConfig(val host: String, val database: String, val table: String, val user: String, val pass: String)
