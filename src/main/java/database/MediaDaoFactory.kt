/*
 * Builds a new MediaDao over the given database on each call.
 */
package database

import dao.MediaDao
import dev.dordatec.nextplayer.core.database.MediaDatabase

object MediaDaoFactory {
    @JvmStatic fun create(database: MediaDatabase) = MediaDao(database)
}
