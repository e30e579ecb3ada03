/*
 * Turns incoming push messages into background work. A message is handled only when the opt-in
 * flag is set, it carries an id, and it fits the size limits. Its data map is then serialized to
 * JSON and queued for IncomingPushWorker through WorkManager.
 */
package app.pelnobex.witcher

import android.os.Build
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.notify.updates.PushRegistrar
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

class PelnobexMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        if (!getSharedPreferences("updates", MODE_PRIVATE).getBoolean("enabled", false)) return
        val id = message.data["id"] ?: return
        // The whole data map becomes one string because WorkManager caps input Data at 10240
        // bytes. The 8000-byte check below keeps the payload under that cap, so a 9000-byte
        // payload is dropped.
        val payload = JSONObject(message.data).toString()
        if (id.length > 256 || payload.toByteArray(Charsets.UTF_8).size > 8000) return
        val request = OneTimeWorkRequest.Builder(IncomingPushWorker::class.java)
            .setInputData(Data.Builder().putString("payload", payload).build())
        // Expedited execution is requested only on API 31 and later. If quota runs out, the job
        // runs as regular work instead of failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        // One unique job per push id, so repeated deliveries of the same push are ignored
        WorkManager.getInstance(this).enqueueUniqueWork("push-$id", ExistingWorkPolicy.KEEP, request.build())
    }

    /**
     * The new token value is not used here; only the context is passed to PushRegistrar for
     * re-registration.
     */
    override fun onNewToken(token: String) {
        PushRegistrar.instance.restorePushRegistration(this)
    }
}
