/*
 * Request body for creating an invite; both name fields are optional and default to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class CreateUserInviteRequest (

        @Json(name = "firstName")
        val firstName: String? = null,

        @Json(name = "lastName")
        val lastName: String? = null

) {

}
