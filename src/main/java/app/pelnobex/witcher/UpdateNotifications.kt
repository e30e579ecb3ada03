/*
 * Exposes notification controls to JS under the name PelnobexNotifications. configure stores the
 * opt-in flag that MainApplication and the messaging service read, updates push registration, and
 * schedules or cancels update work. enabled reports the flag combined with the system permission.
 * test posts a sample notification.
 */
package app.pelnobex.witcher

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import app.notify.updates.ImageResIds
import app.notify.updates.PushRegistrar
import app.notify.updates.UpdateScheduler
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class UpdateNotifications(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "PelnobexNotifications"

    @ReactMethod fun configure(enabled: Boolean, promise: Promise) {
        // apply() writes to disk asynchronously, but the in-memory value changes at once, so reads
        // later in the same process see the new flag.
        reactApplicationContext.getSharedPreferences("updates", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply()
        PushRegistrar.instance.registerPush(reactApplicationContext, enabled)
        val work = WorkManager.getInstance(reactApplicationContext)
        if (enabled) {
            UpdateScheduler.instance.scheduleUpdates(reactApplicationContext)
        } else {
            // Both unique work names are cancelled. A job scheduled under any other name would
            // keep running after opt-out.
            work.cancelUniqueWork("content-updates")
            work.cancelUniqueWork("content-updates-now")
        }
        // Resolves once the calls return; no result from push registration is passed back.
        promise.resolve(true)
    }

    @ReactMethod fun enabled(promise: Promise) {
        // Both conditions must hold, so a user who opted in but blocked notifications in system
        // settings gets false.
        promise.resolve(reactApplicationContext.getSharedPreferences("updates", Context.MODE_PRIVATE).getBoolean("enabled", false) && NotificationManagerCompat.from(reactApplicationContext).areNotificationsEnabled())
    }

    @ReactMethod fun test(promise: Promise) {
        val notice = NotificationManagerCompat.from(reactApplicationContext)
        // Rejects with the code "permission" so JS can tell this case apart from other failures.
        if (!notice.areNotificationsEnabled()) return promise.reject("permission", "فعّل إشعارات PELNOBEX من إعدادات أندرويد أولاً.")
        // Channels exist from API 26. Creating an existing channel again keeps its importance and
        // may only update its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = reactApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel("content", "الحلقات الجديدة والأخبار", NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The id is fixed, so repeated tests replace one notification instead of stacking. The
        // "content" channel is the one created above.
        notice.notify(987654, NotificationCompat.Builder(reactApplicationContext, "content").setSmallIcon(ImageResIds.iconRes).setContentTitle("PELNOBEX witcher").setContentText("الإشعارات تعمل على هذا الجهاز").setAutoCancel(true).build())
        promise.resolve(true)
    }
}
