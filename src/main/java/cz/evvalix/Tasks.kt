/*
 * Exposed mapping of the tasks table: auto-incrementing id, name capped at 100 characters,
 * completed defaulting to false.
 */
package cz.evvalix

import org.jetbrains.exposed.sql.Column
import org.jetbrains.exposed.sql.Table

object Tasks: Table("tasks") {
    val id: Column<Int> = integer("id").autoIncrement()
    val name: Column<String> = varchar("name", 100)
    val completed: Column<Boolean> = bool("completed").default(false)
}
