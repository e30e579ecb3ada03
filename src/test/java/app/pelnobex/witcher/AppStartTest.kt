/*
 * Robolectric tests of application start-up; each test first runs startApp, then checks the
 * component, the updates preferences, the content-updates work and the React Native packages. A
 * first start without the enabled flag records pushRegistered as false and leaves the
 * content-updates work empty. Setting enabled and calling onCreate again on the same application
 * registers push and enqueues one content-updates and one content-updates-now work.
 */
package app.pelnobex.witcher

import android.content.Context
import android.os.Looper
import androidx.work.WorkManager
import app.notify.updates.BaseAppComponent
import app.notify.updates.WitcherPackage
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.shell.MainReactPackage
import com.facebook.react.bridge.NativeModule
import expo.modules.ReactNativeHostWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {

    /**
     * A getter, read on each access, so it returns whatever application Robolectric holds for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before fun hostPart() { startApp() }

    @Test fun startsTheApplicationWithItsComponentPushAndModules() {
        assertTrue(app.generatedComponent() is BaseAppComponent)
        // Start-up posts work to the main looper; idling it lets that work run before the
        // preferences and WorkManager are read.
        shadowOf(Looper.getMainLooper()).idle()
        val updates = app.getSharedPreferences("updates", Context.MODE_PRIVATE)
        assertTrue(updates.contains("pushRegistered"))
        // With true as the default, this passes only if the key was written as false.
        assertFalse(updates.getBoolean("pushRegistered", true))
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("content-updates").get().isEmpty())

        val packages = (app.reactNativeHost as ReactNativeHostWrapper).packages
        assertTrue(packages[0] is MainReactPackage)
        // The second package's modules are built against a fresh bridge context and compared by
        // name, in order.
        val modules = (packages[1] as WitcherPackage).createNativeModules(BridgeReactContext(app)).map { (it as NativeModule).name }
        assertEquals(listOf("PelnobexPlayer", "PelnobexNotifications", "PelnobexUpdater"), modules)
    }

    @Test fun restartWithUpdatesEnabledSchedulesTheWorkAndRegistersPush() {
        // commit writes the flag synchronously, before onCreate runs a second time on the already
        // started application.
        app.getSharedPreferences("updates", Context.MODE_PRIVATE).edit().putBoolean("enabled", true).commit()
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.getSharedPreferences("updates", Context.MODE_PRIVATE).getBoolean("pushRegistered", false))
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("content-updates").get().size)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("content-updates-now").get().size)
    }
}
