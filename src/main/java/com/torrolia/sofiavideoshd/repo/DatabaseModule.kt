/*
 * Builds a single database file, videos.db, from the application context and hands out its DAO.
 * The DAO binding has no scope, so each injection asks the one database for its DAO again.
 */
package com.torrolia.sofiavideoshd.repo

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Gives Hilt the app's one Room database and its DAO. */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "videos.db").build()

    @Provides
    fun provideVideoDao(database: AppDatabase): VideoDao = database.videoDao()
}
