/*
 * Probes a media path's MIME type, then loads it into the given controller at startPosition and
 * starts playback.
 */
package dev.dordatec.nextplayer.feature.player

import android.net.Uri
import app.player.MimeTypeResolver
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController

suspend fun PlayerActivity.prepareMediaCoroutine(
    mediaPath: String,
    index: Int,
    localPlayer: MediaController,
    startPosition: Long
) {
    val mimeType = MimeTypeResolver.probeMimeType(Uri.parse(mediaPath))
    // Probing suspends; if the index, controller or activity changed meanwhile, the stale item is
    // dropped rather than loaded.
    if (index != this.currentIndex || this.player !== localPlayer || this.isFinishing) return
    // The path also serves as the media ID, the key readVolumeCoroutine looks up.
    val mediaItem = MediaItem.Builder()
        .setUri(mediaPath)
        .setMimeType(mimeType)
        .setMediaId(mediaPath)
        .setMediaMetadata(MediaMetadata.Builder().setTitle(playerApi.title).build())
        .build()
    localPlayer.setMediaItem(mediaItem, startPosition)
    localPlayer.prepare()
    localPlayer.play()
}
