/*
 * Writes the display cutout mode into the window layout params as given, without checking it; it
 * takes effect only once the params are applied to a window.
 */
package app.notify.updates;

import android.view.WindowManager;

public abstract class WindowParamsUtil {
  public static void setCutoutMode(WindowManager.LayoutParams p, int mode) {
    p.layoutInDisplayCutoutMode = mode;
  }
}
