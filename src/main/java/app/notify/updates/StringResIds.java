/*
 * Holds a string resource id in a public static field that other code can read or reassign.
 */
package app.notify.updates;

public abstract class StringResIds {
  public static int labelRes = 2132017165;
}
