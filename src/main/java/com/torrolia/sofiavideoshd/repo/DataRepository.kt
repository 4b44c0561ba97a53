/*
 * Passes inserts and reads straight to the DAO, so its rules apply unchanged: an insert with an
 * existing id is dropped, and getVideos returns every row.
 */
package com.torrolia.sofiavideoshd.repo

import com.torrolia.sofiavideoshd.entity.Video
import javax.inject.Inject

/** The app's store of videos, kept in its Room database. Its calls suspend off the main thread. */
class DataRepository @Inject constructor(private val videoDao: VideoDao) {

    suspend fun insert(video: Video) = videoDao.insert(video)

    suspend fun getVideos(): List<Video> = videoDao.getAll()
}
