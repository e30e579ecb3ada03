package dev.dordatec.nextplayer.feature.player

import android.util.Log
import n0.C_2

/**
 * With no player nothing runs and the result is null; otherwise it is Log.i's Int.
 */
suspend fun PlayerActivity.prepareItemsCoroutine(
    mediaItems: List<C_2>,
    jumpToIndex: Int
) = player?.run {
    // Intent position first, then the API position, else an unset time
    val startPosition = intentStartMs ?: playerApi.position?.toLong() ?: -9223372036854775807L
    W(mediaItems, jumpToIndex, startPosition)
    Y(mediaRepository.playImmediately)
    c()
    Log.i("PelnobexPlayback", "Prepared media items")
}
