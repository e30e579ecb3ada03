package dev.dordatec.nextplayer.feature.player

suspend fun PlayerActivity.readVolumeCoroutine() {
    val media = player?.currentMediaItem
    val mediaId = media?.mediaId ?: run {
        setVolume(1f)
        return
    }
    
    val savedMedia = mediaRepository.getSavedMedia(mediaId)
    val initialVolume = savedMedia?.volume
    
    // Missing saved media or a null saved volume also falls back to 1f.
    setVolume(initialVolume ?: 1f)
}
