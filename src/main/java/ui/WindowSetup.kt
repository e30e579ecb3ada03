package ui

import android.view.Window
import androidx.core.view.WindowCompat

object WindowSetup {
    /** Whether the content is laid out inside the system bars. */
    fun configure(window: Window, fitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
}
