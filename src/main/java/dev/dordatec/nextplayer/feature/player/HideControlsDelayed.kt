/*
 * Waits delayMillis, then hides the controls; cancelling during the wait leaves them shown.
 */
package dev.dordatec.nextplayer.feature.player

import android.view.View
import kotlinx.coroutines.delay

suspend fun PlayerActivity.hideControlsDelayed(delayMillis: Long) {
    delay(delayMillis)
    binding.controls.visibility = View.GONE
}
