/*
 * Shows a full-screen splash layout, writes a fixed in-code list of Video entries to the injected
 * DataRepository, and then opens HomeActivity after a fixed two-second delay. Hilt supplies the
 * repository during creation. onCreate sets up the window and layout, then calls getVideos, which
 * launches the writes and schedules the next screen. Each write runs in its own coroutine tied to
 * the activity lifecycle, while navigation goes through a main-thread Handler. That Handler is the
 * state getVideos shares with onDestroy, which empties it when the activity goes.
 */
package com.torrolia.sofiavideoshd

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.repo.DataRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Passing AppCompatActivity here goes together with extending Hilt_SplashActivity. That base class
 * sits between this activity and AppCompatActivity and performs the field injection, so the
 * annotation argument and the superclass must be changed together.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Hilt sets this during super.onCreate. Because it is lateinit, reading it before that point
     * throws UninitializedPropertyAccessException. getVideos reads it safely only because it is
     * called after super.onCreate.
     */
    @Inject
    lateinit var myRepository: DataRepository

    /** Holds the delayed move to HomeActivity, so that it can be removed when this activity goes. */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * super.onCreate must come first so the repository is injected. The window flag and layout
     * come next. getVideos comes last because it uses the repository and schedules leaving this
     * screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing FLAG_FULLSCREEN as both value and mask turns on only that flag and leaves other
        // window flags untouched. It is set before the content view is attached.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        // Nothing here waits for the inserts or the delay, so onCreate returns while both are
        // still pending.
        getVideos()
    }

    /**
     * Runs after finish() is called from the delayed runnable, and also when the system destroys
     * the activity earlier, for example on a configuration change.
     */
    override fun onDestroy() {
        // A null token matches every callback and message posted to this handler, so the pending
        // navigation is cleared without keeping a reference to the runnable.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Builds the catalogue in memory, hands each entry to the repository, and schedules the switch
     * to HomeActivity. It returns nothing, and nothing waits on its work.
     */
    private fun getVideos() {
        // Entries are appended in the order written below, and inserts are launched in that order.
        // The list does no de-duplication, so an identifier written twice is passed to insert
        // twice.
        val list: MutableList<Video> = ArrayList()

        // Each Video is built from two strings: a short identifier first and a title second. Both
        // are passed as written, with no checks here.
        list.add(Video("_UNe6tz28OI", "Best Toy Learning Video for Toddlers and Kids - Learn Colors and Counting in the Garden!"))
        list.add(Video("ePO5PSDxEz0", "Fire Truck, Tractor, Excavator, Police & Train Ride On Cars"))
        list.add(Video("lVee2eM0qjM", "Fire Trucks, Dump Trucks, Excavator Rescue Cars Toys"))
        list.add(Video("U7YvKhvoqpM", "Excavators for Children and Truck for Children with 1 Hour Long | Videos for kids"))
        list.add(Video("__tPCTpLDpI", "Colors for Children to Learn with Street Vehicles Toys - Colors Videos Collection for Children"))
        list.add(Video("6qBTWBd7TGM", "Chu Chu Train Cartoon Video for Kids Fun - Toy Factory"))
        list.add(Video("LDESSuo1rtY", "Jumping off sofa and more shorts challenge - COCOCUBE"))
        list.add(Video("hTaqZhZ8G98", "Funny Tiktok mix What am I doing? And more shorts - COCOnCUBE"))
        list.add(Video("Zbk3AFfiRU0", "Funny Tiktok mix Love heart to me?? And more shorts - CoCoCube"))
        list.add(Video("nSO51Kat_MI", "\ud83d\udd34Paw Patrol's Skye and Chase's fun day at the Playground No Bullying at School Baby Pups Videos!"))
        list.add(Video("nSO51Kat_MI", "\ud83d\udd34Paw Patrol's Skye and Chase's fun day at the Playground No Bullying at School Baby Pups Videos!"))
        list.add(Video("1tX2cyvMzX4", "Educational \ud83d\udd34Paw Patrol Rescue Missions\ud83d\udd34 for Kids! ONE HOUR Long!"))
        list.add(Video("EoMNT1TlxGE", "Paw Patrol Skye's \ud83d\udd34BIRTHDAY\ud83d\udd34 Animation for Kids!"))
        list.add(Video("jfaFL3D2Lfg", "\ud83d\udd34Toy Learning Video for Toddlers\ud83d\udd34 Learn Shapes, Colors, Food Names, Counting with a Birthday Cake!"))
        list.add(Video("KxgaH-F8umE", "Best Learning Colors Video for Kids and Toddlers! Tayo the Little Bus Toys!"))
        list.add(Video("9_WBQISVHnw", "Best Learning Video for Toddlers Learn Colors with Crayon Surprises!"))
        list.add(Video("1tbj6cksyA8", "Kids, help Elmo find all of the Missing Letters so we can Spell Words!"))
        list.add(Video("coKb3i09i70", "Best Color Learning Video for Kids Superwings are Painted the Wrong Colors!"))
        list.add(Video("OoMONAVtcDw", "\u2665PEPPA PIG\u2665 gets a new toy House in this Kids Learning Video!"))
        list.add(Video("_et1i-ykdxA", "Best ABC Learning Toy Video for Toddlers! Paw Patrol Letter Blocks for Kids!"))
        list.add(Video("MzazFQNW4f8", "Diana and her friends are playing with Diana's toys!"))
        list.add(Video("nYFK4YJMNx0", "Diana Pretend Play Funny Candy Toy Story - Surprises and Toys Video for Children"))
        list.add(Video("K9t_-ReOU30", "Diana Plays with Disney Frozen Toy Guitar and other Frozen toys"))
        list.add(Video("mXoVLfJVTag", "Diana and Roma - TOY CITY - Kids Song (Official Video)"))
        list.add(Video("KkXWgjrpiU0", "Diana and New \u0410dventure Story with toys"))
        list.add(Video("2kZgcSJcfOY", "Diana Cleans The House to get toys"))
        list.add(Video("nfYgbvih4Qw", "Diana plays Hide and Seek with Disney Princess Dolls Video for kids"))
        list.add(Video("5tPcKjlN1ig", "Nastya and Stacy open huge eggs with surprises and toys"))
        list.add(Video("EV1Uc2TCpOk", "Nastya and dad are playing with Santa Claus in Christmas toys"))
        list.add(Video("AVS1E2xamMo", "Nastya is dancing with a new flying doll at home"))
        list.add(Video("Vri1fgEq6F8", "Ksysha Pretend Play Dress Up & makeup Toys for Kids Funny videos with dolls"))
        list.add(Video("cbsVrSyCJzg", "Boram play cafe with Kitchen Toys"))
        list.add(Video("diiH9g_562U", "Diana Pretend Play Dress Up and Make Up Toys"))
        list.add(Video("aIJSpW2pQ80", "Babies vs New Toys - Funniest Home Videos by Babies amazing Reactions"))
        list.add(Video("drju_rfFEeU", "Diana pretend play with Baby Doll Funny videos compilation by Kids Diana Show"))
        list.add(Video("Nw5hn-yUrSI", "Diana and Roma Pretend Play with Dolls | Funny stories for kids"))
        list.add(Video("90r-AiDJkeo", "Ultimate Toys Vs Stationary Challenge | Pari's Lifestyle"))
        list.add(Video("S3MPb_7hmdM", "Diana and Funny Stories With Toys - Compilation video"))
        list.add(Video("7xjHR3q08w4", "Top Funny Baby React To Cactus Toys Dancing \ud83d\udcfa JUST FUNNIEST SHOW"))
        list.add(Video("PGlJVLUdsBo", "Toy Learning Videos for Toddlers - Cookie Monster, Peppa Pig, Paw Patrol!"))
        list.add(Video("Tn05oXEW-yE", "I Like Vegetables Song - ChuChuTV Nursery Rhymes - Toddler Videos for Babies"))
        list.add(Video("WxI_DqzzMLU", "Play Outside Song + More ChuChu TV Toddler Videos for Babies"))
        list.add(Video("wkrAoEPWaC8", "Kids Learn the Color Blue in a Ball Pit with Surprise Eggs - ChuChu TV Toddler Videos for Babies"))
        list.add(Video("xt7E4oXvoF0", "ChuChu TV Classics \u2013 Learn Public Transport Vehicles \u2013 Rickshaw, Tuk Tuk & More \u2013 Surprise Eggs"))
        list.add(Video("aYB9RiVexKs", "How to Draw a Yak? + More Drawings with ChuChu - ChuChu TV Drawing Lessons for Kids"))
        list.add(Video("S0yeSPKcou0", "ChaCha is Rude + More Good Habits Bedtime Stories for Kids \u2013 ChuChu TV Storytime"))
        list.add(Video("0XWJg0eoA3E", "Five Little Monkeys Jumping On The Bed - Part 1 \u2013 ChuChu TV Funzone Nursery Rhymes for Kids"))
        list.add(Video("CvKgP6Ei-U8", "Surprise Eggs Nursery Rhymes | Old MacDonald Had A Farm | Learn Colours & Farm Animals | ChuChu TV"))
        list.add(Video("jxRHOUMjGss", "Big Fat Yarn DIY Finger Knitting Scarf for Kids with Encanto Mirabel! Crafts"))
        list.add(Video("cFrb01-9xJM", "Spongebob Squarepants DIY Custom Back to School Locker Organization with Spongebob and Patrick"))
        list.add(Video("PTg04pVXn4c", "Real Littles Cutie Carries Pups Surprises Inside with Encanto Mirabel, Isabela, Luisa Dolls"))
        list.add(Video("3zZegSpptZo", "Miraculous Ladybug DIY Custom Back to School Locker Organization with Rena Rouge and Queen Bee"))
        list.add(Video("684sENSv3a0", "My Little Pony A New Generation DIY Custom Back to School Locker Organization! Sunny and Izzy"))
        list.add(Video("5OX2Yim1Cac", "Real Littles Lockers Miniature School Supplies with Disney Encanto Mirabel, Isabela, Luisa, Antonio"))
        list.add(Video("tF2qwCosKAA", "Disney Encanto DIY Mirabel Character Transformation! Costume, Makeup, and Crafts IRL"))
        list.add(Video("LCAk4iZjBhc", "Miraculous Ladybug Dress Up Set Transformation with Phone, Mask, Costume, Wings, Tiki, Akuma"))
        list.add(Video("4ptGtunOugY", "Disney Encanto DIY Isabela Character Transformation! Costume, Makeup, DIY Craft IRL"))
        list.add(Video("dtG3A0lxiso", "Miraculous Ladybug Cat Noir Dress Up Set Transformation with Mask, Costume, Plagg Kwami"))
        list.add(Video("PnCjPZzy1Wc", "Disney Frozen 2 NOKK Horse DIY Slime Making Challenge"))
        list.add(Video("pp53HlsXZqk", "Disney Frozen 2 Anna and Elsa Wedding Dress Shop + LOL Surprise OMG Doll"))
        list.add(Video("F7DgcNctLQo", "LOL Surprise Loves Mini Sweets Dolls Surprise Birthday Party with OMG Sisters"))
        list.add(Video("cKvU-0vqhO0", "LOL Surprise OMG Dolls Learn How to Build a Skateboard with Skatepark QT"))
        list.add(Video("AZLsGEb3GyU", "LOL Surprise OMG Queens Pick Surprise Sister Queen Dolls with Splash"))
        list.add(Video("D1MRi3W9tVw", "My Little Pony DIY Custom Back to School Locker Organization with Hitch and Sprout"))
        list.add(Video("tmuOCGvvh3g", "Gabby's Dollhouse DIY Custom Back to School Locker Organization with Gabby and Pandy Cat"))
        list.add(Video("XIVCTzEZPfM", "Raya and the Last Dragon DIY Custom Back to School Locker Organization with Sisu Dragon"))
        list.add(Video("NOc-9oajRwA", "Disney Encanto Isabella's DIY Paper Flower Bouquet! Crafts for Kids"))
        list.add(Video("1pO81moCrgk", "Disney Encanto Mirabel Slime in Hair Doll at Hair Salon"))
        list.add(Video("pyYNyZTLVDc", "Disney Encanto DIY Luisa Character Transformation! Costume, Makeup, Activity Kit IRL"))
        list.add(Video("MebBKDtmTFw", "Hello Kitty DIY Custom Back to School Locker Organization with Keroppi"))
        list.add(Video("kWaYcJLIc4g", "My Little Pony A New Generation DIY Slime Spinning Wheel Game with Sunny, Izzy, Zipp, Pipp"))
        list.add(Video("CVokAAT3I64", "Disney Encanto Mirabel and Isabela Dolls Play with Fidget Surprises"))
        list.add(Video("haorDGrxjmM", "Real Littles Cutie Carries Pet Suitcase and Bag Surprises with Disney Encanto Mirabel and Isabela!"))
        list.add(Video("Fd7FFx8vt5w", "LOL Surprise Loves Mini Sweets Surprise-O-Matic Dolls Drive Thru Surprise with Sisters"))
        list.add(Video("AZLsGEb3GyU", "LOL Surprise OMG Queens Pick Surprise Sister Queen Dolls with Splash"))
        list.add(Video("5PT9BDPnGzY", "Disney Encanto DIY GIANT Slime Transformation with Mirabel, Luisa, Isabela Dolls at Madrigal House"))
        list.add(Video("KeuCLbwolRQ", "Disney Encanto Mirabel, Luisa, Antonio Pick Out Surprise Little Live Pets"))
        list.add(Video("erAuU7O7vL0", "Disney Encanto Storm at Madrigal House with Mirabel, Isabela, Luisa, Pepa + DIY SLIME"))
        list.add(Video("OhdL40cCbHQ", "Real Littles Backpacks with Disney Encanto Mirabel and Isabela at School"))
        list.add(Video("50SGhCpidBQ", "Disney Encanto Isabela's Wedding at Madrigal House with Mirabel, Luisa, Alma, Bruno (PART 1)"))
        list.add(Video("ORF31wSUz_E", "The Little Mermaid 'Under the sea' - GellyBear Remix EDM music"))
        list.add(Video("QpcA5S51S7E", "Speechless - GellyBear Remix EDM music"))
        list.add(Video("fycv54mPLhw", "Learn Colors with Wooden Hammer Educational Toys - Colors Collection for Children"))
        list.add(Video("PUJEwZGnksg", "Colors for Children to Learn with Train Transporter Toy Street Vehicles - Educational Videos"))
        list.add(Video("rXmQb_7sjd8", "Colors for Children to Learn with Bus Transporter Toy Street Vehicles - Educational Videos"))
        list.add(Video("lYWhX4JuYxI", "Learn Colors with Preschool Toy Train and Color Balls - Shapes & Colors Collection for Children"))
        list.add(Video("qCs0pm_D_hM", "Colors for Children to Learn with Toy Trains - Colors Videos Collection"))
        list.add(Video("WfIr-F7wg6Y", "Colors for Children to Learn with Street Vehicles - Colours and Numbers Videos Collection"))
        list.add(Video("xSfZp382Irk", "Learn Colors with Car Parking Street Vehicles Toys - Colors Videos for Children"))
        list.add(Video("aPM3h9UV2S0", "Colors for Children to Learn with 3D Bowling Game - Colours Videos Collection for Children"))
        list.add(Video("o89k_wqqIy0", "Sam the Little Blue Car gets trapped in the Mud Pit | Who Will Save Sam? | The Caster Town EP01"))
        list.add(Video("hSejkgIw-Cc", "Amanda the Little Purple Car gets a Flat Tire | Who Will Help Her? | The Caster Town EP02"))
        list.add(Video("3xIEj6vFqd8", "Colors for Children to Learn with Toy Street Vehicles - Colors for Kids - Pinky & Panda Toys TV"))
        list.add(Video("IxsqghOtd6s", "Colors for Children to Learn with Toy Cars - Pinky & Panda TOYS TV"))
        list.add(Video("udxSNNEEeZw", "Learn Colors with Truck Carrier Street Vehicles Toys - Toy Cars for Kids"))
        list.add(Video("9tKxMHSy_68", "Itsy Bitsy Spider | YouTube Nursery Rhyme from Betty and Bunny"))
        list.add(Video("D9OzRYvf0kY", "One Potato, Two Potatoes | Nursery Rhymes from Betty and Bunny"))
        list.add(Video("GI7EPBsM85Q", "Five Little Monkeys Jumping On The Bed | Children Nursery Rhymes from Betty and Bunny"))
        list.add(Video("l2zxkRHDSok", "Ten in the Bed | Number Song | Nursery Rhymes and Baby Songs from Betty and Bunny"))
        list.add(Video("QrAAZtffvWs", "Hickory Dickory Dock Nursery Rhyme With Lyrics - Cartoon Animation Rhymes from Betty & Bunny!"))
        list.add(Video("qEH45SGMjPw", "Head Shoulders Knees and Toes - Nursery Rhymes from Betty and Bunny"))
        list.add(Video("EJJp7EvXyCw", "ABC Song | Nursery Rhymes and ABCD Song | Alphabet Song from Betty and Bunny"))
        list.add(Video("_oXSNA2OyOs", "Are You Sleeping Brother John | Nursery Rhymes and Baby songs from Betty and Bunny"))
        list.add(Video("rn5Eu6JzT3M", "Barbie - Chelsea Goes to the Doctor ! Stories with Toys and Dolls for Kids"))
        list.add(Video("53SP6jeNwbQ", "Melody's Mermaid Friend with Ariel The Little Mermaid | Toys and Dolls Fun for Kids | Sniffycat"))
        list.add(Video("vZJypoUbsdo", "Nerlies Go Camping and Churro Pretends to be a Bear ! Family Fun Playtime | Sniffycat"))
        list.add(Video("kdm_zX3-Q5A", "Incredibles 2 Toys and Dolls Fun for Kids | Sniffycat"))
        list.add(Video("4iWE9wnOaPk", "FROZEN Elsa & Anna Toys and Dolls Fun for Kids | Sniffycat"))
        list.add(Video("5oXq9LSgGLM", "Barbie Families ! The Sugar & Spice Custom Doll Family Home ! Toys and Dolls Family Fun for Kids"))
        list.add(Video("TRnirolL1Uc", "Barbie Families ! The UNICORN Custom Doll FAMILY Pet Adventure | Toys and Dolls Family Fun for Kids"))


        // One coroutine is launched per entry, so the 110 entries above start 110 coroutines.
        for (item in list) {
            // lifecycleScope uses a SupervisorJob on Dispatchers.Main.immediate and is cancelled
            // when the activity is destroyed. Any insert still suspended at that point is
            // cancelled at its next suspension point.
            lifecycleScope.launch {
                // Because launch on Main.immediate starts running at once on the main thread, the
                // insert calls begin in list order; the order in which they finish depends on
                // insert. An exception from one insert is not caught here. The SupervisorJob keeps
                // the other inserts running, but the exception reaches the uncaught-exception
                // handler.
                myRepository.insert(item)
            }
        }

        // The posted runnable runs on the main thread after 2000 ms. It is removed when the
        // activity is destroyed, so it does not fire after an early exit or a re-creation.
        handler.postDelayed({
            // this refers to the activity, because the lambda has no receiver of its own. The
            // explicit Intent names HomeActivity directly.
            startActivity(Intent(this, HomeActivity::class.java))
            // finish() takes the splash off the back stack, so Back from HomeActivity does not
            // return here. It also leads to onDestroy, which clears the handler and ends
            // lifecycleScope.
            finish()
        }, 2000)
    }

}
