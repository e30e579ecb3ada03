/*
 * Hosts the React Native main component and applies WindowSetup both on create and on every
 * resume. It forces portrait orientation on resume and, from Android 9, keeps content out of the
 * display cutout. Up to Android 11, back presses move the task to the background.
 */
package app.pelnobex.witcher

import ui.WindowSetup
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import expo.modules.ReactActivityDelegateWrapper
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

class MainActivity : ReactActivity() {
    override fun getMainComponentName(): String = "main"

    override fun createReactActivityDelegate(): ReactActivityDelegate =
        ReactActivityDelegateWrapper(
            this,
            false,
            object : DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled) {},
        )

    /** Up to Android 11 the back button moves the task to the background instead of finishing it. */
    @Deprecated("Deprecated in Java")
    override fun invokeDefaultOnBackPressed() {
        // moveTaskToBack returns false when the task cannot be moved, and only then does the
        // default handling run.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) { if (!moveTaskToBack(false)) super.invokeDefaultOnBackPressed() }
        else super.invokeDefaultOnBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        // Passing null instead of savedInstanceState throws away saved state, so a recreated
        // activity starts fresh.
        super.onCreate(null)
        WindowSetup.configure(window, true)
        val attrs = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        // Reassigning attributes is what applies the cutout change to the window.
        window.attributes = attrs
    }

    override fun onResume() {
        super.onResume()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        WindowSetup.configure(window, true)
        // WindowSetup is reapplied on each resume, followed by a layout pass so the decor view
        // picks up the new settings.
        window.decorView.requestLayout()
    }
}
