/*
 * Fills the home screen's list with every stored video's title. A lifecycle coroutine asks the
 * repository for all videos and then gives their titles, in the order returned, to the list view's
 * adapter.
 */
package com.torrolia.sofiavideoshd

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torrolia.sofiavideoshd.repo.DataRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Lists the titles of the stored videos. */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Hilt sets this during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var myRepository: DataRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The coroutine is tied to the activity, so if the activity is destroyed first, the query
        // is cancelled and no adapter is set.
        lifecycleScope.launch {
            val titles = myRepository.getVideos().map { it.title }
            findViewById<ListView>(R.id.videoList)!!.adapter =
                ArrayAdapter(this@HomeActivity, android.R.layout.simple_list_item_1, titles)
        }
    }
}
