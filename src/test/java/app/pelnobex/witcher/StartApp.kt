/*
 * Starts the application and MainActivity under Robolectric, then prints one line per package of
 * the React Native host with its module names sorted. It asserts nothing, so it fails only if
 * startup or module creation throws.
 */
package app.pelnobex.witcher

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.BridgeReactContext
import expo.modules.ReactNativeHostWrapper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The README's start: boots the app, opens the main screen and prints the React host's native modules. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {
    @Test fun start() {
        val app = startApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("started ${app.javaClass.simpleName} and ${activity.javaClass.simpleName}")
        val context = BridgeReactContext(app)
        for (reactPackage in (app.reactNativeHost as ReactNativeHostWrapper).packages) {
            // A BaseReactPackage lists its modules through its info provider without building
            // them; other packages must create their modules against the BridgeReactContext to
            // report names.
            val names = if (reactPackage is BaseReactPackage) reactPackage.reactModuleInfoProvider.getReactModuleInfos().keys
            else reactPackage.createNativeModules(context).map { it.name }
            println("${reactPackage.javaClass.simpleName}: ${names.sorted().joinToString()}")
        }
    }
}
