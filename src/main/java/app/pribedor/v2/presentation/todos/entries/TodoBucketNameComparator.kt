/*
 * Orders map entries alphabetically by the name of their bucket key and ignores the entry values.
 */
package app.pribedor.v2.presentation.todos.entries

import app.pribedor.v2.data.model.todos.UserTodoBucket
import kotlin.comparisons.compareValues

class TodoBucketNameComparator<T> : Comparator<Map.Entry<UserTodoBucket, *>> {
    override fun compare(
        o1: Map.Entry<UserTodoBucket, *>,
        o2: Map.Entry<UserTodoBucket, *>
    ) = compareValues(o1.key.name, o2.key.name)
}
