/*
 * Applies the current item's saved volume, or 1f when there is no item or saved entry.
 */
package dev.dordatec.nextplayer.feature.player

suspend fun PlayerActivity.readVolumeCoroutine() {
    val mediaId = player?.currentMediaItem?.mediaId ?: run {
        setVolume(1f)
        return
    }
    
    setVolume(mediaRepository.getSavedMedia(mediaId)?.volume ?: 1f)
}
