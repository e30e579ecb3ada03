package dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaRepository(private val dao: MediaDao) {
    /** Whether the player was playing when the activity last stopped. */
    var playImmediately = true

    suspend fun getSavedMedia(id: String): SavedMedia? = withContext(Dispatchers.IO) { dao.get(id) }
}
