/*
 * Detects whether a URI points to an HLS playlist or a DASH manifest and returns the matching MIME
 * string, or null when neither fits. probeMimeType first decides from the path extension and
 * scheme without touching the network. Otherwise it makes an HTTP request on the IO dispatcher
 * with PlayerRegistry headers and a 512-byte Range. It checks the response content type and
 * finally hands that type and the decoded body prefix to resolveMimeType for content sniffing. Any
 * exception thrown while probing becomes null through runCatching.
 */
package app.player

import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MimeTypeResolver {

    fun resolveMimeType(contentType: String, prefix: String): String? {
        val ct = contentType.lowercase()
        return when {
            // The prefix is trimmed so leading whitespace or a blank line before the playlist tag
            // still matches.
            ct.contains("mpegurl") || prefix.trim().startsWith("#EXTM3U") ->
                "application/x-mpegURL"
            // Besides a bare MPD root, an XML declaration followed anywhere in the prefix by an
            // MPD element also counts as DASH.
            ct.contains("dash+xml") ||
                prefix.trim().startsWith("<MPD") ||
                (prefix.trim().startsWith("<?xml") && prefix.contains("<MPD")) ->
                "application/dash+xml"
            else -> null
        }
    }

    // Guesses the stream type from the path, then from the HTTP content type and the first 512 bytes.
    suspend fun probeMimeType(uri: Uri): String? = withContext(Dispatchers.IO) {
        val path = uri.path.orEmpty().lowercase()
        when {
            path.endsWith(".m3u8") -> return@withContext "application/x-mpegURL"
            path.endsWith(".mpd") -> return@withContext "application/dash+xml"
            // Schemes such as file or content stop here with null, so only http and https ever
            // reach the network probe.
            uri.scheme !in listOf("https", "http") -> return@withContext null
            path.endsWith(".mp4") -> return@withContext null
        }

        runCatching {
            val conn = URL(uri.toString()).openConnection() as HttpURLConnection
            try {
                conn.connectTimeout = 10_000
                conn.readTimeout = 10_000
                PlayerRegistry.requestHeaders().forEach { (k, v) -> conn.setRequestProperty(k, v) }
                conn.setRequestProperty("Range", "bytes=0-511")

                val code = conn.responseCode
                // A 206 Partial Content reply to the Range request falls inside this range and is
                // accepted.
                if (code !in 200..299) return@runCatching null

                val ct = conn.contentType.orEmpty().lowercase()
                if (ct.contains("mpegurl")) return@runCatching "application/x-mpegURL"
                if (ct.contains("dash+xml")) return@runCatching "application/dash+xml"

                val prefix = conn.inputStream.use { stream ->
                    val buf = ByteArray(512)
                    // A single read may return fewer than 512 bytes. A read of -1 on an empty body
                    // leaves the prefix empty, so only the content type can match.
                    val n = stream.read(buf)
                    if (n > 0) String(buf, 0, n, Charsets.UTF_8).trim() else ""
                }

                resolveMimeType(ct, prefix)
            } finally {
                conn.disconnect()
            }
        }.getOrNull()
    }
}
