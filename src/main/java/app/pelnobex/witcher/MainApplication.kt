/*
 * Sets up the app process: a React Native host wrapped for Expo modules runs a fixed JS entry with
 * Hermes, without developer support and on the old architecture. At startup it installs crash
 * reporting and restores push registration. Update work is scheduled only when the stored
 * "updates"/"enabled" flag is set.
 */
package app.pelnobex.witcher

import android.content.res.Configuration
import app.notify.updates.BaseApplication
import app.notify.updates.CrashReporter
import app.notify.updates.PushRegistrar
import app.notify.updates.UpdateScheduler
import app.notify.updates.WitcherPackage
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper

class MainApplication : BaseApplication(), ReactApplication {

  override val reactNativeHost: ReactNativeHost = ReactNativeHostWrapper(
    this,
    object : DefaultReactNativeHost(this) {
        override fun getJSMainModuleName(): String = ".expo/.virtual-metro-entry"
        override fun getUseDeveloperSupport(): Boolean = false
        override val isHermesEnabled: Boolean = true
        override val isNewArchEnabled: Boolean = false
        // Appends WitcherPackage to the autolinked package list, so whatever it registers is
        // reachable from JS.
        override fun getPackages(): List<ReactPackage> = PackageList(this).packages.apply {
          add(WitcherPackage())
        }
    }
  )

  /**
   * Derived from reactNativeHost on every read rather than stored in a field.
   */
  override val reactHost: ReactHost
    get() = ReactNativeHostWrapper.createReactHost(applicationContext, reactNativeHost)

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Forwarded so that Expo modules also receive configuration changes.
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }

  override fun onCreate() {
    super.onCreate()
    CrashReporter.instance.install(this)
    PushRegistrar.instance.restorePushRegistration(this)
    // The flag defaults to false, so on a fresh install nothing is scheduled until configure(true)
    // has stored it.
    if (getSharedPreferences("updates", MODE_PRIVATE).getBoolean("enabled", false)) {
      UpdateScheduler.instance.scheduleUpdates(this)
    }
    SoLoader.init(this, OpenSourceMergedSoMapping)
    // Expo modules are notified last, after the app's own setup and after native library loading.
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }
}
