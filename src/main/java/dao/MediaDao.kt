/*
 * Reads and writes the per-media volume in the media table: saveVolume upserts one row by id, and
 * get returns the saved volume, or null when no row has that id.
 */
package dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import dev.dordatec.nextplayer.core.database.MediaDatabase

class SavedMedia(val id: String, val volume: Float)

class MediaDao(private val database: MediaDatabase) {
    fun saveVolume(id: String, volume: Float) {
        val values = ContentValues().apply { put("id", id); put("volume", volume) }
        // CONFLICT_REPLACE makes a second save for the same id overwrite its row, since id is the
        // table's primary key.
        database.writableDatabase.insertWithOnConflict("media", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun get(id: String): SavedMedia? =
        database.readableDatabase.query("media", arrayOf("volume"), "id = ?", arrayOf(id), null, null, null).use { cursor ->
            if (cursor.moveToFirst()) SavedMedia(id, cursor.getFloat(0)) else null
        }
}
