/*
 * Room implements these suspend calls against the Video table. getAll has no ordering clause and
 * returns an empty list when the table has no rows.
 */
package com.torrolia.sofiavideoshd.repo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torrolia.sofiavideoshd.entity.Video

@Dao
interface VideoDao {

    /** A video whose id is already stored is ignored, so each id stays stored once. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(video: Video)

    @Query("SELECT * FROM Video")
    suspend fun getAll(): List<Video>
}
