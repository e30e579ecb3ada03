/*
 * Robolectric checks of the main screen, each run after startApp has booted the application. One
 * launches MainActivity from the package's launcher intent and checks its theme, cutout mode,
 * portrait lock, decor-fitting flag after a pause and resume, and that back finishes it. Another
 * forces SDK_INT to Android 11 and expects back not to finish. The last resolves the icon and
 * label ids and sets a cutout mode through WindowParamsUtil.
 */
package app.pelnobex.witcher

import android.content.pm.ActivityInfo
import android.os.Build
import android.view.WindowManager
import app.notify.updates.ImageResIds
import app.notify.updates.StringResIds
import app.notify.updates.WindowParamsUtil
import org.junit.Assert.assertEquals
import ui.WindowSetup
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityTest {
    /**
     * Runs before every test, so each one works against the application startApp returns.
     */
    @Before fun hostPart() { startApp() }

    @Test fun launcherStartsTheMainScreenWithItsWindowSetup() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity = controller.get()
        assertEquals(R.style.AppTheme, shadowOf(activity).callGetThemeResId())
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, activity.window.attributes.layoutInDisplayCutoutMode)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // The window is reconfigured with false, yet after a pause and resume the private
        // decor-fitting flag, read by reflection, is expected to be true.
        WindowSetup.configure(activity.window, false)
        controller.pause().resume()
        assertTrue(ReflectionHelpers.getField<Boolean>(activity.window, "mDecorFitsSystemWindows"))
        activity.invokeDefaultOnBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test fun upToAndroid11BackMovesTheTaskToTheBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // SDK_INT is static, so it is overwritten by reflection for the back press and set back to
        // 35 in finally, even if the call throws, so later tests see the usual level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            controller.get().invokeDefaultOnBackPressed()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertFalse(controller.get().isFinishing)
    }

    @Test fun resourceIdsAndCutoutParams() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("ic_stat_pelnobex", app.resources.getResourceEntryName(ImageResIds.iconRes))
        assertEquals("PELNOBEX witcher", app.getString(StringResIds.labelRes))
        val params = WindowManager.LayoutParams()
        WindowParamsUtil.setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode)
    }
}
