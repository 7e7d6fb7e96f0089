/*
 * Starts the server on the Netty engine; module installs JSON content negotiation, then sets up
 * databases, monitoring and task routes in turn.
 */
package cz.evvalix

import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.netty.EngineMain
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation

fun main(args: Array<String>) = EngineMain.main(args)

fun Application.module() {
    install(ContentNegotiation) {
        json()
    }
    configureDatabases()
    configureMonitoring()
    configureRouting()
}
