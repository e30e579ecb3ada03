/*
 * Application base that builds the root AppComponent lazily, with an ApplicationContextModule over
 * itself, and hands it out through a component manager. onCreate injects the application once,
 * before the platform's onCreate runs.
 */
package app.notify.updates;

import android.app.Application;

import app.pelnobex.witcher.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * This lambda runs only when the manager first asks for the component; it builds the graph
   * around this application as its context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> {
    return AppComponent.builder().appModule(new ApplicationContextModule(BaseApplication.this)).build();
  });

  private boolean injected = false;

  public final ApplicationComponentManager componentManager() {
    return this.componentManager;
  }

  protected void injectIfNeeded() {
    // The flag is set before the injection call, so a repeat call, including one made during
    // injection, does nothing.
    if (!this.injected) {
      this.injected = true;
      ((ApplicationInjector)generatedComponent()).injectApplication((MainApplication)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes first so the application's bindings are ready before super.onCreate and
    // anything that follows.
    injectIfNeeded();
    super.onCreate();
  }
}
