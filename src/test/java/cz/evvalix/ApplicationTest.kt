/*
 * Runs the task API end to end on a test server. It creates a task, then reads, updates and
 * deletes it, and finally checks that bad input is rejected. Later steps build on the id from the
 * first request, so the order matters.
 */
package cz.evvalix

import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.server.testing.testApplication
import kotlin.test.assertEquals
import org.junit.jupiter.api.Test

class ApplicationTest {
    @Test
    fun taskApi() = testApplication {
        configure()
        val created = client.post("/tasks") {
            contentType(ContentType.Application.Json)
            setBody("""{"name":"write","completed":false}""")
        }
        assertEquals(HttpStatusCode.Created, created.status)
        // The create response is the raw id, reused in later URLs and expected JSON.
        val id = created.bodyAsText()
        assertEquals("""{"id":$id,"name":"write","completed":false}""", client.get("/tasks/$id").bodyAsText())
        client.put("/tasks/$id") {
            contentType(ContentType.Application.Json)
            // The body's id of -1 is deliberate: the next read expects the path id kept, showing
            // that update targets the URL id.
            setBody("""{"id":-1,"name":"test","completed":true}""")
        }
        assertEquals("""{"id":$id,"name":"test","completed":true}""", client.get("/tasks/$id").bodyAsText())
        client.delete("/tasks/$id")
        // After deletion the lookup fails, which the route maps to 404.
        assertEquals(HttpStatusCode.NotFound, client.get("/tasks/$id").status)
        val noName = client.post("/tasks") {
            contentType(ContentType.Application.Json)
            // Leaving out name must make decoding of Task fail, answered with 400.
            setBody("""{"completed":false}""")
        }.status
        assertEquals(HttpStatusCode.BadRequest, noName)
        // A non-numeric id fails conversion in getOrFail, also giving 400.
        assertEquals(HttpStatusCode.BadRequest, client.get("/tasks/one").status)
    }
}
