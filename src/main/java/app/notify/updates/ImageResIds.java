/*
 * Holds an image resource id in a public static field that other code can read or reassign.
 */
package app.notify.updates;

public abstract class ImageResIds {
  public static int iconRes = 2131230994;
}
