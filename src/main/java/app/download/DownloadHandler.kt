/*
 * Sends each download URL either to be read inside the page or to an external app, then saves the
 * data the page returns and reports success or failure with a short toast.
 */
package app.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.Toast
import banner.JsEscaper
import banner.Logger
import com.melvinia.beacon.ui.R
import java.io.File

/**
 * Downloads started in the beacon web view. Blob URLs are read in the page and come back through
 * the page's onBlobDataReady/onBlobDataError calls; other URLs open in a browser.
 */
internal object DownloadHandler {
    private const val TAG = "DownloadHandler"

    fun handleDownload(activity: Activity, webView: WebView, url: String) {
        // A blob URL only resolves inside its own page, so the injected script reads it there and
        // returns a data URL, an empty filename and the blob's type.
        if (url.startsWith("blob:")) {
            webView.evaluateJavascript(blobScript(url), null)
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Logger.error(TAG, e, "No app to open the download")
        }
    }

    /**
     * Writes the decoded file to the app's Downloads folder; a data-URL prefix is dropped first.
     */
    fun saveBase64Data(base64Data: String, filename: String, mimetype: String, context: Context) {
        try {
            // substringAfter returns the whole string when the prefix is absent, so plain base64
            // decodes too.
            val bytes = Base64.decode(base64Data.substringAfter("base64,"), Base64.DEFAULT)
            // Falls back to internal storage when external storage is unavailable and the call
            // returns null.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
            // A blank name, which the blob script always sends, becomes download plus the MIME
            // extension: image/png gives download.png, and an unknown or empty type gives
            // download.bin.
            val name = filename.ifBlank {
                "download." + (MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype) ?: "bin")
            }
            // Only the last path segment is kept, so a name like a/b.txt is written as b.txt in
            // dir.
            File(dir, File(name).name).writeBytes(bytes)
            Toast.makeText(context, context.getString(R.string.hs_beacon_download_saved, name), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Logger.error(TAG, e, "Failed to save downloaded file")
            showExtractionError(e.message.orEmpty(), context)
        }
    }

    fun showExtractionError(error: String, context: Context) {
        Logger.warn(TAG, "Download failed: $error")
        Toast.makeText(context, R.string.hs_beacon_download_failed, Toast.LENGTH_SHORT).show()
    }

    private fun blobScript(url: String): String {
        val escaped = JsEscaper.escape(url)
        return "(function(){fetch('$escaped').then(function(r){return r.blob();}).then(function(b){" +
            "var f=new FileReader();f.onloadend=function(){Android.onBlobDataReady(String(f.result),'',b.type||'');};" +
            "f.readAsDataURL(b);}).catch(function(e){Android.onBlobDataError(String(e));});})();"
    }
}
