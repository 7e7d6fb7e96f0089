/*
 * Serializable task record; id defaults to 0 when omitted from input.
 */
package cz.evvalix

import kotlinx.serialization.Serializable

@Serializable
data class Task(
    val id: Int = 0,
    val name: String,
    val completed: Boolean
)
