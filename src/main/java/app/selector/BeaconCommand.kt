/*
 * Turns Kotlin command objects into JavaScript call strings for a Beacon widget. Each subclass
 * fixes a command name, a call style and an argument list. toScript turns the non-null arguments
 * into JavaScript literals through formatArgument, formatValue, formatList and formatMap, and
 * escapes every string with JsEscaper. Prefill overrides toScript when it has attachment paths and
 * a Context. It then reads each content URI through the ContentResolver and embeds the file as
 * Base64 inside a self-invoking function that builds the form data.
 */
package app.selector

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.util.Base64OutputStream
import android.webkit.MimeTypeMap
import banner.JsEscaper
import banner.Logger
import com.melvinia.beacon.internal.domain.model.BeaconArticleSuggestion
import com.melvinia.beacon.internal.domain.model.BeaconRoute
import com.melvinia.beacon.internal.domain.model.BeaconUser
import java.io.ByteArrayOutputStream

internal sealed class BeaconCommand(
    private val name: String,
    private val type: CommandType,
    private vararg val args: Any?,
) {
    enum class CommandType {
        BEACON,
        JS_FUNCTION,
    }

    /**
     * JS_FUNCTION emits a bare call and BEACON wraps the name as the first argument. For example,
     * Init("b1", "d1") yields initBeacon('b1', 'd1'); and Open yields Beacon('open');.
     */
    open fun toScript(context: Context?): String {
        // Null arguments are dropped here, so formatArgument's null branch is never reached from
        // this call. Logout(null) therefore becomes Beacon('logout'); and OpenArticle without
        // options sends only the quoted id.
        val argString = args.filterNotNull().joinToString(", ") { formatArgument(it) }
        return if (type == CommandType.JS_FUNCTION) {
            if (argString.isBlank()) "$name();" else "$name($argString);"
        } else {
            if (argString.isBlank()) "Beacon('$name');" else "Beacon('$name', $argString);"
        }
    }

    // Top-level arguments; unlike nested values, arrays are expanded here
    private fun formatArgument(value: Any?): String {
        return when (value) {
            null -> "null"
            is Number, is Boolean -> value.toString()
            is String -> "'${JsEscaper.escape(value)}'"
            is Map<*, *> -> formatMap(value)
            is List<*> -> formatList(value)
            is Array<*> -> formatList(value.toList())
            else -> "'${JsEscaper.escape(value.toString())}'"
        }
    }

    /**
     * Handles values nested inside maps and lists, and is protected so Prefill can reuse it.
     * Unlike formatArgument, it has no Array branch, so a nested array falls to the quoted
     * toString case.
     */
    protected fun formatValue(value: Any?): String {
        return when (value) {
            null -> "null"
            is Number, is Boolean -> value.toString()
            is String -> "'${JsEscaper.escape(value)}'"
            is Map<*, *> -> formatMap(value)
            is List<*> -> formatList(value)
            else -> "'${JsEscaper.escape(value.toString())}'"
        }
    }

    private fun formatList(list: List<Any?>): String {
        return list.joinToString(prefix = "[", postfix = "]", separator = ", ") { formatValue(it) }
    }

    /**
     * Keys go through toString before escaping, so a non-string key such as 1 becomes the quoted
     * key '1'.
     */
    protected fun formatMap(map: Map<*, *>): String {
        return map.entries.joinToString(prefix = "{", postfix = "}", separator = ", ") { (k, v) ->
            "'${JsEscaper.escape(k.toString())}':${formatValue(v)}"
        }
    }

    data class Init(val beaconId: String, val deviceId: String) :
        BeaconCommand("initBeacon", CommandType.JS_FUNCTION, beaconId, deviceId)

    data object Open : BeaconCommand("open", CommandType.BEACON)

    data object Close : BeaconCommand("close", CommandType.BEACON)

    data object Reset : BeaconCommand("reset", CommandType.BEACON)

    data class Config(val params: Map<String, Any?>) : BeaconCommand("config", CommandType.BEACON, params)

    /**
     * The user is sent as the map from toMap, which formatMap renders as one object literal.
     */
    data class Identify(val user: BeaconUser) : BeaconCommand("identify", CommandType.BEACON, user.toMap())

    data class Logout(val params: Map<String, Any?>?) : BeaconCommand("logout", CommandType.BEACON, params)

    data class Prefill(val params: Map<String, Any?>) : BeaconCommand("prefill", CommandType.BEACON, params) {
        companion object {
            /**
             * At most three attachments are read, and each may be at most 10 * 1024 * 1024 =
             * 10485760 bytes.
             */
            private const val MAX_ATTACHMENTS = 3
            private const val MAX_ATTACHMENT_SIZE_BYTES = 10 * 1024 * 1024
            private const val TAG = "BeaconCommand.Prefill"
        }

        private fun attachmentPaths(): List<String> {
            // A missing or non-list attachments value gives an empty list, and non-string elements
            // are skipped.
            val raw = params["attachments"] as? List<*> ?: return emptyList()
            return raw.mapNotNull { it as? String }
        }

        private fun prefillScript(context: Context): String {
            // The attachments key is left out because the script sets it separately from the
            // encoded files.
            val formData = params
                .filterKeys { it != "attachments" }
                .entries
                .joinToString(prefix = "{", postfix = "}", separator = ", ") { (k, v) ->
                    "'${JsEscaper.escape(k)}':${formatValue(v)}"
                }

            // take runs before encoding, so a fourth path is never opened. A file that throws, is
            // too large or cannot be opened becomes null and is dropped.
            val fileLines = attachmentPaths()
                .take(MAX_ATTACHMENTS)
                .mapNotNull { path ->
                    try {
                        encodeAttachment(path, context)
                    } catch (e: Exception) {
                        Logger.d(TAG, "Failed to convert attachment")
                        null
                    }
                }
            // Any null the page returns for a file is removed in JavaScript before the array is
            // assigned.
            val filesArray = "[${fileLines.joinToString(",")}].filter(function(f){return f!==null;})"

            // The function is invoked at once, so the whole expression evaluates to the form data
            // object and is passed as Beacon's second argument.
            return "(function(){" +
                "var formData=$formData;" +
                "var attachments=$filesArray;" +
                "formData.attachments=attachments;" +
                "return formData;" +
                "})()"
        }

        override fun toScript(context: Context?): String {
            // Without attachments or without a Context, the plain path runs. Any attachment
            // strings are then sent as ordinary string values rather than files.
            if (!attachmentPaths().isNotEmpty() || context == null) return super.toScript(context)
            return "Beacon('prefill', ${prefillScript(context)});"
        }

        /**
         * Falls back to the URI's last path segment when the query returns no cursor, no row or no
         * display-name column.
         */
        private fun queryDisplayName(uri: Uri, resolver: ContentResolver): String? {
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
            val cursor = resolver.query(uri, projection, null, null, null) ?: return uri.lastPathSegment
            return cursor.use { c ->
                if (c.moveToFirst()) {
                    val nameIdx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIdx >= 0) c.getString(nameIdx) else uri.lastPathSegment
                } else {
                    uri.lastPathSegment
                }
            }
        }

        /**
         * The URI is opened twice: once to read a size from available() and close, then again to
         * stream the contents. Either open returning null makes the method return null.
         */
        private fun encodeAttachment(originalUri: String, context: Context): String? {
            val uri = Uri.parse(originalUri)
            val resolver = context.contentResolver
            val fileName = queryDisplayName(uri, resolver) ?: "attachment"

            // Enforce a per-attachment size cap
            val size = resolver.openInputStream(uri)?.use { it.available().toLong() } ?: run {
                Logger.d(TAG, "Failed to open attachment for size check")
                return null
            }
            if (size > MAX_ATTACHMENT_SIZE_BYTES) {
                Logger.d(TAG, "Attachment exceeds size limit")
                return null
            }

            // The resolver's type is preferred. Failing that, the extension of the name is used,
            // so "report.pdf" looks up "pdf". A name with no dot gives an empty extension and ends
            // at application/octet-stream.
            val mimeType = resolver.getType(uri)
                ?: MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileName.substringAfterLast('.', ""))
                ?: "application/octet-stream"

            // Stream the file through a Base64 encoder
            val base64 = resolver.openInputStream(uri)?.use { input ->
                val baos = ByteArrayOutputStream()
                // NO_WRAP keeps the output on one line. Closing the encoder inside use writes the
                // final padding before baos is read.
                Base64OutputStream(baos, Base64.NO_WRAP).use { out ->
                    input.copyTo(out, DEFAULT_BUFFER_SIZE)
                }
                // Base64 output is ASCII, so decoding it as UTF-8 gives the same characters.
                baos.toString(Charsets.UTF_8.name())
            } ?: run {
                Logger.d(TAG, "Failed to encode attachment to base64")
                return null
            }

            // Returns a JavaScript expression, not a statement, so it can sit as one element of
            // the attachments array.
            return "window.beaconCreateFileFromBase64('${JsEscaper.escape(base64)}','${JsEscaper.escape(fileName)}','${
                JsEscaper.escape(mimeType)
            }')"
        }
    }

    data class OpenArticle(val articleId: String, val options: Map<String, Any?>? = null) :
        BeaconCommand("article", CommandType.BEACON, articleId, options)

    data class Navigate(val route: BeaconRoute) : BeaconCommand("navigate", CommandType.BEACON, route.path)

    data object NavigateBack : BeaconCommand("navigateBack", CommandType.JS_FUNCTION)

    data class AskQuestion(val question: String) : BeaconCommand("ask-question", CommandType.BEACON, question)

    data class Search(val query: String) : BeaconCommand("search", CommandType.BEACON, query)

    /**
     * Article ids stay plain strings, and custom URLs become {'url':...,'text':...} objects. The
     * whole list is passed as a single array argument.
     */
    data class Suggest(val suggestions: List<BeaconArticleSuggestion>) : BeaconCommand(
        "suggest",
        CommandType.BEACON,
        suggestions.map { suggestion ->
            when (suggestion) {
                is BeaconArticleSuggestion.BeaconArticleSuggestionArticleId -> suggestion.id
                is BeaconArticleSuggestion.BeaconArticleSuggestionCustomUrl ->
                    mapOf("url" to suggestion.url, "text" to suggestion.text)
            }
        },
    )

    data class SessionData(val params: Map<String, Any?>) : BeaconCommand("session-data", CommandType.BEACON, params)
}
