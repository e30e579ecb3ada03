/*
 * Subscribes the device to, or unsubscribes it from, one Firebase Messaging topic, and records in
 * the updates SharedPreferences whether a subscription succeeded. restorePushRegistration replays
 * the saved choice.
 */
package app.notify.updates;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class PushRegistrar {
  public static final PushRegistrar instance = new PushRegistrar();

  private PushRegistrar() {}

  private static final void onPushRegistered(Context context, boolean enable, Task result) {
    // Stores true only when enabling and the task succeeded, so a failed subscribe and every
    // unsubscribe both store false; apply() writes in the background.
    context.getSharedPreferences("updates", Context.MODE_PRIVATE).edit().putBoolean("pushRegistered", enable && result.isSuccessful()).apply();
  }

  public final void registerPush(final Context context, final boolean enable) {
    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
    Task task = enable ? messaging.subscribeToTopic("pelnobex_content") : messaging.unsubscribeFromTopic("pelnobex_content");
    task.addOnCompleteListener(task2 -> onPushRegistered(context, enable, task2));
  }

  public final void restorePushRegistration(Context context) {
    // Reads the enabled key, not the pushRegistered key that onPushRegistered writes; an absent
    // key reads as false, which unsubscribes.
    this.registerPush(context, context.getSharedPreferences("updates", Context.MODE_PRIVATE).getBoolean("enabled", false));
  }
}
