/*
 * Waits delayMillis, then hides the overlay; cancelling during the wait leaves it shown.
 */
package dev.dordatec.nextplayer.feature.player

import android.view.View
import kotlinx.coroutines.delay

suspend fun PlayerActivity.hideOverlayDelayed(delayMillis: Long) {
    delay(delayMillis)
    binding.overlay.visibility = View.GONE
}
