/*
 * Registers three native modules with React Native, each built on the React application context:
 * the player bridge, update notifications and the app updater. It registers no view managers.
 */
package app.notify.updates;

import app.pelnobex.witcher.AppUpdater;
import app.pelnobex.witcher.PlayerBridge;
import app.pelnobex.witcher.UpdateNotifications;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.List;

public final class WitcherPackage implements ReactPackage {
  @Override
  public List createNativeModules(ReactApplicationContext context) {
    // New module objects are built on each call rather than shared across calls.
    return kotlin.collections.CollectionsKt.listOf(new ReactContextBaseJavaModule[] { new PlayerBridge(context), new UpdateNotifications(context), new AppUpdater(context) });
  }

  @Override
  public List createViewManagers(ReactApplicationContext context) {
    return kotlin.collections.CollectionsKt.emptyList();
  }
}
