/*
 * Declares the Room database that holds the Video table, and Room supplies the body of videoDao.
 */
package com.torrolia.sofiavideoshd.repo

import androidx.room.Database
import androidx.room.RoomDatabase
import com.torrolia.sofiavideoshd.entity.Video

@Database(entities = [Video::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun videoDao(): VideoDao
}
