/*
 * Installs a process-wide uncaught-exception handler that writes a text crash report to
 * reports/last-crash.txt under the app's files directory, then passes the exception on to
 * whichever handler was set before. Each install chains one more handler over the last one, so
 * calling it twice writes the report twice before the original handler runs.
 */
package app.notify.updates;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Date;

import kotlin.ExceptionsKt;

public final class CrashReporter {
  public static final CrashReporter instance = new CrashReporter();

  private CrashReporter() {}

  /**
   * Each crash overwrites the single report file; the header carries the app label, the SDK level,
   * the current time and the thread name, followed by the trace.
   */
  private static final void writeCrashReport(final Thread.UncaughtExceptionHandler previous, final Context context, Thread thread, Throwable error) {
    try {
      File reportsDir = new File(context.getFilesDir(), "reports");
      reportsDir.mkdirs();
      String trace = ExceptionsKt.stackTraceToString(error);
      // URLs are masked and the trace is cut to a fixed length
      String clean = new kotlin.text.Regex("https?://[^\\s]+").replace(trace, "[URL]");
      // Masking runs before the cut, so a URL that crosses the 24000-character limit is already
      // replaced; a shorter trace is kept whole.
      String report = kotlin.text.StringsKt.take(clean, 24000);
      File reportFile = new File(reportsDir, "last-crash.txt");
      kotlin.io.FilesKt.writeText(reportFile, "PELNOBEX witcher 1.4.22\nAndroid " + Build.VERSION.SDK_INT + "\n" + new Date() + "\nThread " + thread.getName() + "\n" + report, kotlin.text.Charsets.UTF_8);
    } catch (Throwable ignored) {
      // a failed report must not keep the previous handler from running
    }
    // With no earlier handler, nothing else runs after the report is written.
    if (previous != null) {
      previous.uncaughtException(thread, error);
    }
  }

  public final void install(final Context context) {
    // The earlier handler is captured at install time, so a handler set later is not chained here.
    final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> writeCrashReport(previous, context, thread, error));
  }
}
