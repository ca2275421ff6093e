/*
 * Handles a UUID navigation argument. Bundles and saved-state handles store the UUID object
 * directly as a Serializable, with null stored as null. The serializer takes part only in the
 * route string form. The serializer is typed on Serializable, so parseValue casts what it returns
 * to UUID.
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
import java.util.UUID

public class UUIDNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Serializable>
) : DestinationsNavType<UUID?>() {

    override fun get(bundle: Bundle, key: String): UUID? =
        @Suppress("DEPRECATION")
        bundle.getSerializable(key) as UUID?

    override fun put(bundle: Bundle, key: String, value: UUID?) {
        bundle.putSerializable(key, value)
    }

    override fun parseValue(value: String): UUID? {
        return if (value == DECODED_NULL) {
            null
        } else {
            // The cast throws ClassCastException if the serializer returns anything other than a
            // UUID.
            stringSerializer.fromRouteString(value) as UUID
        }
    }

    override fun serializeValue(value: UUID?): String {
        return if (value == null) {
            ENCODED_NULL
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): UUID? {
        // Returns the object put stored, or null when the key is absent. Nothing is parsed.
        return savedStateHandle.get<UUID?>(key)
    }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: UUID?) {
        savedStateHandle[key] = value
    }
}
