package banner

/**
 * Keeps one init command in a queue: earlier ones are dropped and the new one goes in at the
 * index [resetWhileIndex] gives (after any leading resets), or at the end when it gives null.
 */
object CommandUpsert {
    fun <T> upsertCommand(
        commands: MutableList<T>,
        newCommand: T,
        isInit: (T) -> Boolean,
        resetWhileIndex: MutableList<T>.() -> Int?,
    ) {
        commands.removeAll(isInit)
        val index = commands.resetWhileIndex()
        if (index != null) commands.add(index, newCommand) else commands.add(newCommand)
    }
}
