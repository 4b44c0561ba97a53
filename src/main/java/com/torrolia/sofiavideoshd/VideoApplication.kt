/*
 * Marks the application as Hilt's root, which lets activities receive injected fields.
 */
package com.torrolia.sofiavideoshd

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class VideoApplication : Hilt_VideoApplication()
