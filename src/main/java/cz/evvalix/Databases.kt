/*
 * Reads the Postgres URL and credentials from the application config, applies pending Flyway
 * migrations with them, then registers the same connection for Exposed queries.
 */
package cz.evvalix

import io.ktor.server.application.Application
import io.ktor.server.application.log
import org.flywaydb.core.Flyway
import org.jetbrains.exposed.sql.Database

fun Application.configureDatabases() {
    val dbUrl = environment.config.property("postgres.url").getString()
    log.info("Connecting to postgres database at $dbUrl")
    val dbUser = environment.config.property("postgres.user").getString()
    val dbPassword = environment.config.property("postgres.password").getString()

    val flyway = Flyway.configure()
        .dataSource(dbUrl, dbUser, dbPassword)
        .load()
    // This runs before Database.connect so the schema is current before any Exposed query; a
    // failing migration throws out of this function.
    flyway.migrate()

    Database.connect(
        url = dbUrl,
        user = dbUser,
        driver = "org.postgresql.Driver",
        password = dbPassword,
    )
}
