package app.pelnobex.witcher

import androidx.startup.InitializationProvider
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests
import com.facebook.soloader.ExternalSoMapping
import com.facebook.soloader.SoLoader
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The host's part, as a device does it: no native libraries load on the JVM, so SoLoader loads and
 * maps none and React Native reads its feature flags on the Java side; the system creates the
 * manifest's start-up provider, which initialises WorkManager.
 */
fun startApp(): MainApplication {
    SoLoader.setInTestMode()
    val app = RuntimeEnvironment.getApplication() as MainApplication
    SoLoader.init(app, null as ExternalSoMapping?)
    ReactNativeFeatureFlagsForTests.setUp()
    Robolectric.setupContentProvider(InitializationProvider::class.java, "app.pelnobex.witcher.androidx-startup")
    return app
}
