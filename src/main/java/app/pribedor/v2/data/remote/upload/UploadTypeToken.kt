/*
 * Gives Gson the Upload type for parsing stored JSON responses.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.model.Upload
import com.google.gson.reflect.TypeToken

class UploadTypeToken : TypeToken<Upload>()
