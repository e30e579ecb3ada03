package dev.dordatec.nextplayer.core.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The saved media: one row a media, with the volume it was left at. */
class MediaDatabase(context: Context) : SQLiteOpenHelper(context, "media.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE media (id TEXT PRIMARY KEY NOT NULL, volume REAL NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
