// Stand-in for Expo's application lifecycle dispatcher (Expo is not served as a library here). It
// forwards the application's events to Expo modules' listeners, and this app links none.
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
    fun onApplicationCreate(application: Application) {}

    fun onConfigurationChanged(application: Application, newConfig: Configuration) {}
}
