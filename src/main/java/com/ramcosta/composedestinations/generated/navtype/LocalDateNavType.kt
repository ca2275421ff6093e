/*
 * Converts a LocalDate navigation argument to and from strings through the injected serializer.
 * Bundle and saved-state storage keep the serializer's unencoded output, or DECODED_NULL for a
 * null date. serializeValue produces the route form by running that output through encodeForRoute,
 * with ENCODED_NULL for null. parseValue maps DECODED_NULL back to null and hands any other string
 * to the serializer.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.time.LocalDate

public class LocalDateNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<LocalDate>
) : DestinationsNavType<LocalDate?>() {

    /**
     * A missing key yields null without calling parseValue. A stored DECODED_NULL also yields
     * null, through parseValue.
     */
    override fun get(bundle: Bundle, key: String): LocalDate? =
        bundle.getString(key)?.let { parseValue(it) }

    override fun put(bundle: Bundle, key: String, value: LocalDate?) {
        bundle.putString(key, value?.let { stringSerializer.toRouteString(it) } ?: DECODED_NULL)
    }

    override fun parseValue(value: String): LocalDate? {
        return if (value == DECODED_NULL) {
            null
        } else {
            stringSerializer.fromRouteString(value)
        }
    }

    override fun serializeValue(value: LocalDate?): String {
        return if (value == null) {
            ENCODED_NULL
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): LocalDate? {
        return savedStateHandle.get<String>(key)?.let { parseValue(it) }
    }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: LocalDate?) {
        savedStateHandle[key] = value?.let { stringSerializer.toRouteString(it) } ?: DECODED_NULL
    }
}
