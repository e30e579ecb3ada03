/*
 * Creates a new MediaDatabase helper for the context on each call.
 */
package database

import android.content.Context
import dev.dordatec.nextplayer.core.database.MediaDatabase

object MediaDatabaseFactory {
    @JvmStatic fun create(context: Context) = MediaDatabase(context)
}
