package app.pribedor.v2.presentation.todos.entries.mutate

// Natural string order; a null value sorts before any non-null one.
class MutateTodoEntryStringComparator<T>: Comparator<String> {
    /**
     * Two nulls compare as 0; non-null strings use case-sensitive String.compareTo.
     */
    override fun compare(a: String?, b: String?): Int = compareValues(a, b)
}
