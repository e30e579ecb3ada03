/*
 * Runs as a WorkManager job that fetches a JSON list of events over HTTPS and posts notifications
 * for events whose ids have not been stored yet. It does nothing while the enabled preference is
 * false, and it retries while notifications are blocked. Every fetched id goes into the seen set,
 * which is passed to UpdateNotifier.markSeen at the end. Notifications are posted only when the
 * baseline flag is set, with at most eight per run.
 */
package app.pelnobex.witcher

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notify.updates.UpdateNotifier
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/** Polls the update feed and posts notifications for events not seen before. */
class ContentUpdateWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    /** Reads an HTTPS response body, failing when it grows past [limit] bytes. */
    private fun download(address: String, limit: Int): ByteArray {
        // Only https is accepted. A failed require throws, and doWork turns that into a retry.
        val url = URL(address); require(url.protocol == "https")
        val connection = (url.openConnection() as HttpURLConnection).apply { connectTimeout = 10000; readTimeout = 10000 }
        try {
            require(connection.responseCode == HttpURLConnection.HTTP_OK)
            return connection.inputStream.use { input ->
                val out = ByteArrayOutputStream(); val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer); if (read < 0) break
                    // The check comes before each write, so the buffer never grows past limit.
                    // With limit 2,000,000, a body of 2,000,001 bytes fails on its last chunk.
                    require(out.size() + read <= limit); out.write(buffer, 0, read)
                }; out.toByteArray() }
        } finally { connection.disconnect() }
    }

    override fun doWork(): Result {
        val preferences = applicationContext.getSharedPreferences("updates", Context.MODE_PRIVATE)
        // A disabled feature counts as success, so WorkManager does not schedule a retry.
        if (!preferences.getBoolean("enabled", false)) return Result.success()
        // Returns retry instead of success and marks nothing seen, so these events can still be
        // shown once notifications are allowed.
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) return Result.retry()
        return try {
            val events = JSONObject(String(download("https://app-host.example/api/updates", 2_000_000), Charsets.UTF_8)).getJSONArray("events")
            // Copied into a mutable set because the set that SharedPreferences returns must not be
            // changed in place.
            val seen = preferences.getStringSet("seen", emptySet())!!.toMutableSet()
            // While baseline is false, no notification is posted and ids are only recorded.
            val baseline = preferences.getBoolean("baseline", false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(NotificationChannel("content", "الحلقات الجديدة والأخبار", NotificationManager.IMPORTANCE_DEFAULT))
            }
            // If the job is stopped partway through the loop, it retries without calling markSeen,
            // so ids gathered in this run are not saved.
            var notices = 0; for (i in 0 until events.length()) { if (isStopped) return Result.retry()
                val event = events.getJSONObject(i); val id = event.getString("id")
                // The cap counts only the notifications that notifyUpdate reports as posted. Ids
                // past the cap are still marked seen and are not shown on a later run.
                if (baseline && id !in seen && notices < 8 && UpdateNotifier.notifyUpdate(applicationContext, id, event.getJSONObject("payload"))) notices += 1
                seen += id
            }
            UpdateNotifier.markSeen(applicationContext, seen); Result.success()
        } catch (_: Exception) { Result.retry() }
    }
}
