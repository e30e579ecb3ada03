/*
 * Exercises the update-notification module and its workers with Robolectric's NotificationManager
 * and WorkManager, a LocalHttps feed, and the "updates" preferences they share. configure stores
 * the choice, marks push registration, and schedules or cancels two unique works.
 * ContentUpdateWorker first records every current event id as a baseline without posting, then
 * posts only unseen events. Incoming pushes become one unique work per id, and the crash reporter
 * writes a scrubbed, length-capped report before passing the error on to the previous handler.
 */
package app.pelnobex.witcher

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.notify.updates.CrashReporter
import app.notify.updates.ImageResIds
import app.notify.updates.UpdateNotifier
import com.google.firebase.messaging.RemoteMessage
import java.io.ByteArrayOutputStream
import android.graphics.Bitmap
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpdateNotificationsTest {
    private lateinit var app: MainApplication
    private lateinit var module: UpdateNotifications
    private val notifications get() = app.getSystemService(NotificationManager::class.java)
    private val updates get() = app.getSharedPreferences("updates", Context.MODE_PRIVATE)
    private var feed: LocalHttps? = null

    @Before fun setUp() {
        app = startApp()
        module = UpdateNotifications(RecordingReactContext(app))
    }

    @After fun tearDown() { feed?.close() }

    private fun configure(enabled: Boolean) = RecordingPromise().also { module.configure(enabled, it) }.await()
    private fun works(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
    /**
     * Enqueues a one-off ContentUpdateWorker and returns its WorkInfo from finishedWork.
     */
    private fun runFeed() = finishedWork(app, OneTimeWorkRequest.from(ContentUpdateWorker::class.java).also { WorkManager.getInstance(app).enqueue(it) }.id)
    private fun posted() = shadowOf(notifications).allNotifications

    private fun serveFeed(count: Int, url: (Int) -> String = { "/episode/$it" }) {
        // The 2100 by 200 PNG is served as every event's image, so a posted notification can carry
        // it as its big picture.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2100, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val events = JSONArray()
        for (i in 0 until count) events.put(JSONObject().put("id", "e$i").put("payload", JSONObject().put("title", "T$i").put("body", "B$i").put("url", url(i)).put("image", "https://app-host.example/image.png")))
        // Any path other than the image gets the feed JSON, with ids from e0 upward and URLs from
        // the url function.
        feed = LocalHttps { exchange ->
            if (exchange.requestURI.path == "/image.png") exchange.reply(200, png, "image/png")
            else exchange.reply(200, JSONObject().put("events", events).toString().toByteArray())
        }
    }

    @Test fun configureStoresTheChoiceRegistersThePushAndSchedulesTheWork() {
        assertEquals(true, configure(true).value)
        assertTrue(updates.getBoolean("enabled", false))
        assertTrue(updates.getBoolean("pushRegistered", false))
        // Both unique works exist once each and wait for a connected network.
        for (name in listOf("content-updates", "content-updates-now")) {
            val work = works(name).single()
            assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        }
        assertEquals(true, RecordingPromise().also { module.enabled(it) }.await().value)

        // Turning updates off clears the push registration and cancels every work under both
        // names.
        assertEquals(true, configure(false).value)
        assertFalse(updates.getBoolean("pushRegistered", true))
        assertTrue(works("content-updates").all { it.state == WorkInfo.State.CANCELLED })
        assertTrue(works("content-updates-now").all { it.state == WorkInfo.State.CANCELLED })
        assertEquals(false, RecordingPromise().also { module.enabled(it) }.await().value)
    }

    @Test fun enabledAndTestFollowTheSystemPermission() {
        configure(true)
        assertEquals(true, RecordingPromise().also { module.test(it) }.await().value)
        // The test notification uses id 987654 on the content channel; once system notifications
        // are off, enabled reports false and test rejects with permission.
        val notification = shadowOf(notifications).getNotification(987654)
        assertEquals("content", notification.channelId)
        assertEquals(ImageResIds.iconRes, notification.smallIcon.resId)

        shadowOf(notifications).setNotificationsEnabled(false)
        assertEquals(false, RecordingPromise().also { module.enabled(it) }.await().value)
        assertEquals("permission", RecordingPromise().also { module.test(it) }.await().code)
    }

    @Test fun feedPostsUnseenEventsAfterTheBaseline() {
        serveFeed(3)
        configure(false)
        // While disabled, the worker succeeds without requesting the feed at all.
        assertEquals(WorkInfo.State.SUCCEEDED, runFeed().state)
        assertTrue(feed!!.requests.isEmpty())

        configure(true)
        // The first enabled run posts nothing: it only sets the baseline and marks e0 to e2 seen.
        assertEquals(WorkInfo.State.SUCCEEDED, runFeed().state)
        assertTrue(posted().isEmpty())
        assertTrue(updates.getBoolean("baseline", false))
        assertEquals(setOf("e0", "e1", "e2"), updates.getStringSet("seen", null))

        feed!!.close()
        // Worked example: of 12 events, e0 to e2 are already seen and e4 links off the site, so 9
        // are unseen and 8 are posted, yet all 12 ids are stored.
        serveFeed(12) { if (it == 4) "https://elsewhere.example/" else "/episode/$it" }
        assertEquals(WorkInfo.State.SUCCEEDED, runFeed().state)
        val shown = posted()
        assertEquals(8, shown.size)
        assertEquals(12, updates.getStringSet("seen", null)!!.size)
        val first = shown.first { it.extras.getString(Notification.EXTRA_TITLE) == "T3" }
        // The relative URL /episode/3 opens as a sparowitcher link, and the notification carries
        // the downloaded picture.
        assertEquals("sparowitcher://episode/3", shadowOf(first.contentIntent).savedIntent.data.toString())
        assertNotNull(first.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java))
        assertTrue(shown.none { it.extras.getString(Notification.EXTRA_TITLE) == "T4" })
    }

    @Test fun feedRetriesWhenBlockedOrFailing() {
        configure(true)
        shadowOf(notifications).setNotificationsEnabled(false)
        // Blocked notifications and a 500 from the feed both leave the work ENQUEUED, waiting for
        // a retry rather than failed.
        assertEquals(WorkInfo.State.ENQUEUED, runFeed().state)
        shadowOf(notifications).setNotificationsEnabled(true)
        feed = LocalHttps { it.reply(500, ByteArray(0)) }
        assertEquals(WorkInfo.State.ENQUEUED, runFeed().state)
    }

    @Test fun seenIdsAreCappedAt1500() {
        // 1499 stored ids plus 3 new would be 1502; the set is cut back to 1500.
        app.getSharedPreferences("updates", Context.MODE_PRIVATE).edit().putStringSet("seen", (0 until 1499).map { "old$it" }.toSet()).commit()
        UpdateNotifier.markSeen(app, listOf("a", "b", "c"))
        assertEquals(1500, updates.getStringSet("seen", null)!!.size)
    }

    @Test fun pushEnqueuesOneWorkPerIdThatPostsTheNotification() {
        val service = Robolectric.buildService(PelnobexMessagingService::class.java).create().get()
        fun push(vararg pairs: Pair<String, String>) = service.onMessageReceived(RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } }))
        // Before updates are enabled, a push enqueues nothing.
        push("id" to "p1", "title" to "Pushed", "url" to "/news")
        assertTrue(works("push-p1").isEmpty())

        configure(true)
        // Of these pushes, only p1 ends in a posted notification, and the one with the
        // 8000-character body creates no work at all.
        push("title" to "no id")
        push("id" to "x".repeat(257))
        push("id" to "big", "body" to "b".repeat(8000))
        push("id" to "p1", "title" to "Pushed", "url" to "/news")
        waitFor { works("push-p1").singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals("Pushed", posted().single().extras.getString(Notification.EXTRA_TITLE))
        assertTrue(works("push-big").isEmpty())

        // A new token while enabled is accepted; after updates are switched off, a second token
        // and an idle main looper leave pushRegistered false.
        service.onNewToken("token")
        updates.edit().putBoolean("enabled", false).commit()
        service.onNewToken("token")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(updates.getBoolean("pushRegistered", true))
    }

    @Test fun pushWorkerFailsWithoutPayloadAndRetriesABadOne() {
        val manager = WorkManager.getInstance(app)
        // No input data fails the work outright, while unparseable JSON leaves it ENQUEUED for
        // another try.
        val missing = OneTimeWorkRequest.from(IncomingPushWorker::class.java).also { manager.enqueue(it) }
        assertEquals(WorkInfo.State.FAILED, finishedWork(app, missing.id).state)
        val bad = OneTimeWorkRequest.Builder(IncomingPushWorker::class.java).setInputData(androidx.work.Data.Builder().putString("payload", "{").build()).build()
        manager.enqueue(bad)
        assertEquals(WorkInfo.State.ENQUEUED, finishedWork(app, bad.id).state)
    }

    @Test fun crashWritesTheReportThenReachesThePreviousHandler() {
        val bridge = PlayerBridge(RecordingReactContext(app))
        // Before any crash, crashReport resolves null.
        assertNull(RecordingPromise().also { bridge.crashReport(it) }.await().value)
        var reached: Throwable? = null
        // This handler stands in as the previous one; install must chain to it, so the same error
        // object has to reach it.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> reached = error }
        CrashReporter.instance.install(app)
        val error = RuntimeException("failed at https://app-host.example/secret?token=1 " + "x".repeat(30000))
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
        assertTrue(reached === error)
        val report = File(app.filesDir, "reports/last-crash.txt").readText()
        val lines = report.lines()
        // The report opens with the app label and version, the Android level and, on its fourth
        // line, the thread name; the URL in the message becomes [URL], dropping its query.
        assertEquals("PELNOBEX witcher 1.4.22", lines[0])
        assertEquals("Android 35", lines[1])
        assertEquals("Thread " + Thread.currentThread().name, lines[3])
        assertTrue(report.contains("failed at [URL] xxx"))
        assertFalse(report.contains("secret"))
        // The body after those four header lines, each counted with its newline, is exactly 24000
        // characters, although the message alone is over 30000.
        assertEquals(24000, report.length - lines.take(4).sumOf { it.length + 1 })
        // After the crash, crashReport resolves to the report's file URI.
        val uri = RecordingPromise().also { bridge.crashReport(it) }.await().value as String
        assertEquals(android.net.Uri.fromFile(File(app.filesDir, "reports/last-crash.txt")).toString(), uri)
        assertNotNull(uri)
    }
}
