/*
 * Waits delayMillis, then hides the banner; cancelling during the wait leaves it shown.
 */
package dev.dordatec.nextplayer.feature.player

import android.view.View
import kotlinx.coroutines.delay

suspend fun PlayerActivity.hideBannerDelayed(delayMillis: Long) {
    delay(delayMillis)
    binding.banner.visibility = View.GONE
}
