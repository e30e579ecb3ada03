package usecases

import dao.MediaDao
import dao.MediaRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaUseCases(val repository: MediaRepository, private val dao: MediaDao, private val scope: CoroutineScope) {
    /** Saves the volume of a media in the application scope, so it outlives the player. */
    fun saveVolume(mediaId: String, volume: Float) = scope.launch { dao.saveVolume(mediaId, volume) }
}
