/*
 * Turns a JSON payload from the work input into a notification through UpdateNotifier, passing the
 * payload's id and the whole object.
 */
package app.pelnobex.witcher

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notify.updates.UpdateNotifier
import org.json.JSONObject

/** Shows a notification for a pushed update payload. */
class IncomingPushWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    override fun doWork(): Result {
        // A missing payload fails permanently, while a parse error or a throwing notify call
        // retries.
        val payload = inputData.getString("payload") ?: return Result.failure()
        return try { val data = JSONObject(payload); UpdateNotifier.notifyUpdate(applicationContext, data.getString("id"), data); Result.success() }
        catch (_: Exception) { Result.retry() }
    }
}
