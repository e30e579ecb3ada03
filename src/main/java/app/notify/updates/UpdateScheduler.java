/*
 * Schedules ContentUpdateWorker through WorkManager twice over, as a unique periodic job and a
 * unique one-off run, both under the same connected-network constraint. Each has its own unique
 * work name, so calling scheduleUpdates repeatedly does not stack duplicate jobs.
 */
package app.notify.updates;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.pelnobex.witcher.ContentUpdateWorker;

import java.util.concurrent.TimeUnit;

public final class UpdateScheduler {
  public static final UpdateScheduler instance = new UpdateScheduler();

  private UpdateScheduler() {}

  public final void scheduleUpdates(Context ctx) {
    WorkManager workManager = WorkManager.getInstance(ctx);
    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    // periodic refresh plus one immediate run, both only with a network connection
    workManager.enqueueUniquePeriodicWork("content-updates", ExistingPeriodicWorkPolicy.UPDATE, new PeriodicWorkRequest.Builder(ContentUpdateWorker.class, 15L, TimeUnit.MINUTES).setConstraints(constraints).build());
    // With KEEP, a repeat call while content-updates-now is still pending or running leaves that
    // run alone and adds nothing.
    workManager.enqueueUniqueWork("content-updates-now", ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(ContentUpdateWorker.class).setConstraints(constraints).build());
  }
}
