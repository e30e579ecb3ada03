/*
 * Declares the single call that injects members into MainApplication; BaseApplication makes it on
 * the root component.
 */
package app.notify.updates;

import app.pelnobex.witcher.MainApplication;

public interface ApplicationInjector {
  void injectApplication(MainApplication application);
}
