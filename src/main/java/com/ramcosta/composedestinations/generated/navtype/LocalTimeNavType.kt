/*
 * Handles a LocalTime navigation argument. Bundles and saved-state handles keep the LocalTime
 * object itself as a Serializable, null included, so those paths never touch the serializer. Only
 * the route form goes through the serializer. Because the serializer is typed on Serializable,
 * parseValue casts its result back to LocalTime.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.io.Serializable
import java.time.LocalTime

public class LocalTimeNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Serializable>
) : DestinationsNavType<LocalTime?>() {

    override fun get(bundle: Bundle, key: String): LocalTime? =
        @Suppress("DEPRECATION")
        bundle.getSerializable(key) as LocalTime?

    override fun put(bundle: Bundle, key: String, value: LocalTime?) {
        bundle.putSerializable(key, value)
    }

    override fun parseValue(value: String): LocalTime? {
        return if (value == DECODED_NULL) {
            null
        } else {
            // The cast throws ClassCastException if the serializer returns anything other than a
            // LocalTime.
            stringSerializer.fromRouteString(value) as LocalTime
        }
    }

    override fun serializeValue(value: LocalTime?): String {
        return if (value == null) {
            ENCODED_NULL
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): LocalTime? {
        // No parsing here: the handle holds the object stored by put below, or nothing, which
        // reads as null.
        return savedStateHandle.get<LocalTime?>(key)
    }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: LocalTime?) {
        savedStateHandle[key] = value
    }
}
