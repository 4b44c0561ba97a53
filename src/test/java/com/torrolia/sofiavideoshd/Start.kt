/*
 * Holds the helpers that AppTest and run share. launcherIntent finds the launch intent, launch
 * opens an activity through its start callbacks while recording uncaught crashes, and settle pumps
 * the main looper until the activity's coroutines end, rethrowing any recorded crash. run chains
 * these steps from the splash to the home screen and prints both screens.
 */
package com.torrolia.sofiavideoshd

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.time.Duration
import kotlinx.coroutines.job
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app's start on this machine, where Robolectric stands in for the Android device: opens the
 * launcher activity, lets the splash's 2 s pass, follows its intent to the home screen and prints
 * what each screen shows. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun run() {
        val splash = launch(launcherIntent()).get()
        println("Screen: ${splash.javaClass.simpleName}")
        settle(splash)
        // Moves the looper clock two seconds forward, so the splash's delayed start intent is
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val home = launch(shadowOf(splash).nextStartedActivity).get()
        settle(home)
        val list = home.requireViewById<ListView>(R.id.videoList)
        println("Screen: ${home.javaClass.simpleName}, ${list.adapter.count} videos")
        for (i in 0 until list.adapter.count) println("  ${list.adapter.getItem(i)}")
    }
}

/** The intent that the device's launcher sends to open the app. */
fun launcherIntent(): Intent {
    val context = RuntimeEnvironment.getApplication()
    // The !! throws when the package declares no launcher activity.
    return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
}

/** What no coroutine caught on the main thread since the last launch: on a device, it stops the app. */
private var crash: Throwable? = null

/** Creates, starts and resumes the activity that the intent names, as Android does. */
@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): ActivityController<AppCompatActivity> {
    crash = null
    // Uncaught coroutine exceptions on this thread are stored here instead of ending the run, and
    // settle rethrows them.
    Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
    // setup() takes the activity through create, start and resume. The intent must name its
    // component, or the !! throws.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup()
}

/**
 * Runs the main looper, without moving its clock, until the activity's coroutines are done, and
 * throws what crashed the app on the way.
 */
fun settle(activity: AppCompatActivity) {
    val job = activity.lifecycleScope.coroutineContext.job
    // Runs at most 1000 rounds with a 10 ms sleep each, about ten seconds in total, before giving
    // up.
    repeat(1000) {
        // idle() runs only tasks that are already due, so delayed ones such as the two-second
        // timer stay pending.
        shadowOf(Looper.getMainLooper()).idle()
        crash?.let { throw it }
        if (job.children.none()) return
        // The sleep gives Room's background thread time to post the query result back to the
        // looper.
        Thread.sleep(10)
    }
    error("${activity.javaClass.simpleName}'s coroutines did not finish")
}
