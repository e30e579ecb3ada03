package app.notify.updates

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.pelnobex.witcher.MainActivity
import app.pelnobex.witcher.R
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shows system notifications for new updates.
 */
object UpdateNotifier {
  private const val CHANNEL = "content"

  /**
   * Returns true when a system notification was shown. Ids already in the
   * seen set are skipped, and enabled is re-checked before the image update.
   */
  @Synchronized
  fun notifyUpdate(ctx: Context, id: String, payload: JSONObject): Boolean {
    val p = ctx.getSharedPreferences("updates", Context.MODE_PRIVATE)
    if (!p.getBoolean("enabled", false)) return false
    val nm = NotificationManagerCompat.from(ctx)
    if (!nm.areNotificationsEnabled()) return false
    // The set returned by SharedPreferences must not be modified in place, so changes go into a
    // copy.
    val seen = seenIds(p)
    if (id in seen) return false
    // Only relative in-app paths are accepted; anything else is not shown.
    val url = payload.optString("url", "/")
    // A leading "//" would be a protocol-relative address, not an in-app path.
    if (!url.startsWith("/") || url.startsWith("//")) return false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      manager.createNotificationChannel(NotificationChannel(CHANNEL, "الحلقات الجديدة والأخبار", NotificationManager.IMPORTANCE_DEFAULT))
    }
    val intent = Intent(ctx, MainActivity::class.java).apply {
      action = Intent.ACTION_VIEW
      data = Uri.parse("sparowitcher://" + url.removePrefix("/"))
      addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    // Each id gets its own request code, so notifications for different ids open their own links.
    val pi = PendingIntent.getActivity(ctx, id.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    val body = payload.optString("body")
    val builder = NotificationCompat.Builder(ctx, CHANNEL)
      .setSmallIcon(R.drawable.ic_stat_pelnobex)
      .setContentTitle(payload.optString("title", "PELNOBEX witcher"))
      .setContentText(body)
      .setStyle(NotificationCompat.BigTextStyle().bigText(body))
      .setAutoCancel(true)
      .setContentIntent(pi)
      .setOnlyAlertOnce(true)

    // The image update below reuses this notification id, so it replaces this notification instead
    // of adding a second.
    nm.notify(id.hashCode(), builder.build())
    // The id is stored as seen once the text is shown, so a failed image download never causes the
    // same id to notify again.
    seen.add(id)
    // The stored set is capped at the newest 1500 entries.
    p.edit().putSeen(seen).apply()
    val image = payload.optString("image")
    if (image.startsWith("https://")) {
      try {
        val conn = (URL(image).openConnection() as HttpURLConnection).apply {
          connectTimeout = 6000; readTimeout = 6000
        }
        val bytes = try {
          // A non-200 response throws here and is caught below.
          require(conn.responseCode == HttpURLConnection.HTTP_OK)
          conn.inputStream.use { input ->
            val out = ByteArrayOutputStream(); val buf = ByteArray(8192)
            // Downloads over 2,000,000 bytes throw here and are dropped.
            while (true) { val n = input.read(buf); if (n < 0) break; require(out.size() + n <= 2_000_000); out.write(buf, 0, n) }
            out.toByteArray()
          }
        } finally {
          conn.disconnect()
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        // Only the size is read first, to pick a sample size. For example, 3000x2000 gives
        // 3000/1024 = 2, so the image decodes at half size.
        val opts = BitmapFactory.Options().apply { inSampleSize = maxOf(1, maxOf(bounds.outWidth, bounds.outHeight) / 1024) }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)?.let {
          // Re-check that notifications are still allowed before updating
          // the shown notification with the image.
          if (p.getBoolean("enabled", false) && nm.areNotificationsEnabled()) {
            nm.notify(id.hashCode(), builder.setLargeIcon(it)
              .setStyle(NotificationCompat.BigPictureStyle().bigPicture(it).setSummaryText(body)).build())
          }
        }
      } catch (e: Exception) {
        // The image is optional; the text notification stays as shown.
      }
    }
    // True even when the image step failed.
    return true
  }

  /**
   * Records ids as seen without presenting any Android notification and
   * marks the baseline as set.
   */
  @Synchronized
  fun markSeen(ctx: Context, ids: Collection<String>) {
    val p = ctx.getSharedPreferences("updates", Context.MODE_PRIVATE)
    val seen = seenIds(p); seen.addAll(ids)
    // This records ids without notifying and sets the baseline flag.
    p.edit().putSeen(seen).putBoolean("baseline", true).apply()
  }

  // A stored string set has no order, so "seenOrder" keeps it, oldest first; ids stored without it count as oldest.
  private fun seenIds(p: SharedPreferences) = p.getStringSet("seen", emptySet())!!.toMutableSet().apply {
    JSONArray(p.getString("seenOrder", "[]")).let { o -> for (i in 0 until o.length()) if (remove(o.getString(i))) add(o.getString(i)) } }

  private fun SharedPreferences.Editor.putSeen(seen: Set<String>) =
    seen.toList().takeLast(1500).let { putStringSet("seen", it.toSet()).putString("seenOrder", JSONArray(it).toString()) }
}
