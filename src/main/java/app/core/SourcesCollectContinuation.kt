/*
 * Runs each Source.Task block in list order and ignores other source kinds.
 */
package app.core

suspend fun sourcesCollect(sources: List<Source>) {
    sources.filterIsInstance<Source.Task>().forEach { it.block() }
}
