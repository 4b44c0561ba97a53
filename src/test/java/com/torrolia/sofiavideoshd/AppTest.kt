/*
 * Drives the app under Robolectric and checks the splash layout and its fullscreen flag, the
 * seeded rows, the two-second move to HomeActivity and the titles in the home list. JUnit builds a
 * new AppTest for each test, so each test gets its own launch.
 */
package com.torrolia.sofiavideoshd

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's jobs, through its own application, Hilt's injection and Room's database. */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val controller = launch(launcherIntent())
    /**
     * This is a getter rather than a stored value, so after controller.recreate() it returns the
     * recreated activity.
     */
    private val splash get() = controller.get() as SplashActivity

    /**
     * Blocks the test thread on the suspend read, using the repository that Hilt injected into the
     * splash.
     */
    private fun storedVideos() = runBlocking { splash.myRepository.getVideos() }

    @Test
    fun launcherOpensFullscreenSplash() {
        val content = splash.requireViewById<ViewGroup>(android.R.id.content)
        val layout = LayoutInflater.from(splash).inflate(R.layout.activity_splash, null)
        // Inflates activity_splash on its own and compares its root view's class with the
        // content's only child.
        assertEquals(layout.javaClass, content.getChildAt(0).javaClass)
        assertEquals(1, content.childCount)
        val flags = splash.window.attributes.flags
        // Masks out every flag but the fullscreen bit, so other window flags can't affect the
        // check.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @Test
    fun seedStoresEachVideoOnce() {
        settle(splash)
        val videos = storedVideos()
        assertEquals(108, videos.size)
        // When the set of ids is the same size as the list, no id appears twice.
        assertEquals(108, videos.map { it.id }.toSet().size)
        val titles = videos.associate { it.id to it.title }
        assertEquals(
            "\ud83d\udd34Paw Patrol's Skye and Chase's fun day at the Playground No Bullying at School Baby Pups Videos!",
            titles["nSO51Kat_MI"],
        )
        assertEquals("Fire Truck, Tractor, Excavator, Police & Train Ride On Cars", titles["ePO5PSDxEz0"])
    }

    @Test
    fun recreatedSplashStoresEachIdOnceAndGoesHomeOnce() {
        settle(splash)
        controller.recreate()
        settle(splash)
        // Two settled splash instances still leave 108 rows, because the DAO ignores an insert
        // whose id is already stored.
        assertEquals(108, storedVideos().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // nextStartedActivity removes the intent it returns, so null here means the app went home
        // exactly once.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun backWithinTwoSecondsDoesNotGoHome() {
        settle(splash)
        splash.onBackPressedDispatcher.onBackPressed()
        // Destroys the splash before its two seconds pass, so idling past them must start nothing.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun splashGoesHomeAfterTwoSeconds() {
        settle(splash)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(splash).nextStartedActivity)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun homeListsStoredTitles() {
        settle(splash)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val home = launch(shadowOf(splash).nextStartedActivity).get()
        settle(home)
        val adapter = home.requireViewById<ListView>(R.id.videoList).adapter
        val shown = (0 until adapter.count).map { adapter.getItem(it) }
        // Both lists come from the same query, so they are compared item by item.
        assertEquals(storedVideos().map { it.title }, shown)
        assertEquals(108, shown.size)
    }
}
