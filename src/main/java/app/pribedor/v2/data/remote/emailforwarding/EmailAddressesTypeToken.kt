package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.api.model.AssociatedEmailAddress
import com.google.gson.reflect.TypeToken

// Gson type for parsing the cached offline response

class EmailAddressesTypeToken : TypeToken<List<AssociatedEmailAddress>>()
