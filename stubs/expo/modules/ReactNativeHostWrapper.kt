// Stand-in for Expo's React host wrapper (Expo is not served as a library here): a ReactNativeHost
// that hands everything on to the host it wraps, and createReactHost() that makes React Native's
// default ReactHost from that host.
package expo.modules

import android.app.Application
import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost

class ReactNativeHostWrapper(application: Application, val host: ReactNativeHost) : ReactNativeHost(application) {
    override fun getReactInstanceManager(): ReactInstanceManager = host.reactInstanceManager
    override fun hasInstance() = host.hasInstance()
    override fun clear() = host.clear()
    override fun getUseDeveloperSupport() = host.useDeveloperSupport

    // React Native keeps getPackages protected, so the wrapper reads it as Expo's does, by reflection.
    @Suppress("UNCHECKED_CAST")
    public override fun getPackages(): List<ReactPackage> =
        ReactNativeHost::class.java.getDeclaredMethod("getPackages").apply { isAccessible = true }.invoke(host) as List<ReactPackage>

    companion object {
        fun createReactHost(context: Context, host: ReactNativeHost): ReactHost =
            DefaultReactHost.getDefaultReactHost(context, (host as? ReactNativeHostWrapper)?.host ?: host)
    }
}
