package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import app.pribedor.network.api.model.Todo

public class TodoNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Todo>
) : DestinationsNavType<Todo?>() {

    override fun get(bundle: Bundle, key: String): Todo? =
        bundle.getString(key)?.let { parseValue(it) }

    override fun put(bundle: Bundle, key: String, value: Todo?) {
        bundle.putString(key, value?.let { stringSerializer.toRouteString(it) } ?: DECODED_NULL)
    }

    override fun parseValue(value: String): Todo? {
        return if (value == DECODED_NULL) {
            null
        } else {
            stringSerializer.fromRouteString(value)
        }
    }

    override fun serializeValue(value: Todo?): String {
        return if (value == null) {
            ENCODED_NULL
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): Todo? {
        return savedStateHandle.get<String>(key)?.let { parseValue(it) }
    }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: Todo?) {
        // Saved state keeps the same unencoded string as the bundle path, so get can pass it to
        // parseValue unchanged.
        savedStateHandle[key] = value?.let { stringSerializer.toRouteString(it) } ?: DECODED_NULL
    }
}
