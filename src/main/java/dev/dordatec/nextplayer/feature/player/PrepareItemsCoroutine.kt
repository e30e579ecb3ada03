package dev.dordatec.nextplayer.feature.player

import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.MediaItem

/**
 * With no player nothing runs and the result is null; otherwise it is Log.i's Int.
 */
suspend fun PlayerActivity.prepareItemsCoroutine(
    mediaItems: List<MediaItem>,
    jumpToIndex: Int
) = player?.run {
    // Intent position first, then the API position, else an unset time
    val startPosition = intentStartMs ?: playerApi.position?.toLong() ?: C.TIME_UNSET
    setMediaItems(mediaItems, jumpToIndex, startPosition)
    setPlayWhenReady(mediaRepository.playImmediately)
    prepare()
    Log.i("PelnobexPlayback", "Prepared media items")
}
