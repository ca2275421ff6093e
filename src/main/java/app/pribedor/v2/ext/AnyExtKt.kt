/*
 * Provides reflection helpers for casting and for turning an object's properties into a
 * name-to-value map.
 */
package app.pribedor.v2.ext

import kotlin.reflect.full.memberProperties

inline fun <reified T : Any> Any.cast(): T = this as T

inline fun <reified T : Any> T.asMap(): Map<String, Any> {
    val properties = T::class.memberProperties.associateBy { it.name }
    return properties.keys.associateWith {
        // Null property values become empty strings, so every map value is non-null.
        properties[it]?.get(this@asMap) ?: ""
    }
}
