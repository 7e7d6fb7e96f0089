/*
 * Installs Ktor call logging, writing one INFO entry per handled request.
 */
package cz.evvalix

import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.plugins.calllogging.CallLogging
import io.ktor.server.request.path
import org.slf4j.event.Level

fun Application.configureMonitoring() {
    install(CallLogging) {
        level = Level.INFO
        // Request paths normally begin with a slash, so this filter admits practically every call.
        filter { call -> call.request.path().startsWith("/") }
    }
}
