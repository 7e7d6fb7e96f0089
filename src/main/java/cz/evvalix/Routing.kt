/*
 * Serves create, read, update and delete for tasks under /tasks, decoding JSON bodies and integer
 * path ids and running each TaskService call inside an Exposed transaction.
 */
package cz.evvalix

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.plugins.NotFoundException
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.routing
import io.ktor.server.util.getOrFail
import org.jetbrains.exposed.sql.transactions.transaction

fun Application.configureRouting() {
    // One instance is shared by all four routes.
    val taskService = TaskService()
    routing {
        post("/tasks") {
            val task = call.receive<Task>()
            // Replies 201 with the bare id from create as the body.
            val id = transaction { taskService.create(task) }
            call.respond(HttpStatusCode.Created, id)
        }
        get("/tasks/{id}") {
            // getOrFail rejects a missing or non-integer id with 400, for example /tasks/one.
            val id = call.parameters.getOrFail<Int>("id")
            val task = try {
                transaction { taskService.find(id) }
            } catch (e: NoSuchElementException) {
                throw NotFoundException()
            }
            call.respond(task)
        }
        put("/tasks/{id}") {
            val id = call.parameters.getOrFail<Int>("id")
            val task = call.receive<Task>()
            // The id comes from the path, so any id in the body is not used as the target.
            transaction { taskService.update(task, id) }
            call.respond(HttpStatusCode.OK)
        }
        delete("/tasks/{id}") {
            val id = call.parameters.getOrFail<Int>("id")
            transaction { taskService.delete(id) }
            call.respond(HttpStatusCode.OK)
        }
    }
}
