/*
 * Builds a MediaRepository with its own new MediaDao over the given database.
 */
package database

import dao.MediaDao
import dao.MediaRepository
import dev.dordatec.nextplayer.core.database.MediaDatabase

object MediaRepositoryFactory {
    @JvmStatic fun create(database: MediaDatabase) = MediaRepository(MediaDao(database))
}
