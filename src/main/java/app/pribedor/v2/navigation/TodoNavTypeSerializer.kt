package app.pribedor.v2.navigation

import app.pribedor.network.api.model.Todo
import com.fatboyindustrial.gsonjavatime.Converters
import com.google.gson.GsonBuilder
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer

class TodoNavTypeSerializer : DestinationsNavTypeSerializer<Todo> {
    override fun toRouteString(value: Todo): String {
        return gson.toJson(value)
    }

    override fun fromRouteString(routeStr: String): Todo {
        return gson.fromJson(routeStr, Todo::class.java)
    }

    companion object {
        /**
         * It is held in the companion so every serializer instance reuses the same Gson.
         */
        private val gson = Converters.registerAll(GsonBuilder()).create()
    }
}
