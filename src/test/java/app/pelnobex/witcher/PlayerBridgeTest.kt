/*
 * Exercises PlayerBridge through a RecordingReactContext whose host is a real MainActivity,
 * reading started intents from the activity's shadow and outcomes from RecordingPromise. open
 * wraps a video intent in a chooser started for result and gives each call a request code. It
 * rejects a second call while one is pending, and settles only when the result with the matching
 * code arrives. Other tests cover which sources open accepts, the handoff to an installed external
 * player, playable's probing of two URLs, download's chooser, and the drawer events' names and
 * payloads.
 */
package app.pelnobex.witcher

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import app.drawer.events.DrawerCloseEvent
import app.drawer.events.DrawerOpenEvent
import app.drawer.events.DrawerSlideEvent
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerBridgeTest {
    private lateinit var app: MainApplication
    private lateinit var context: RecordingReactContext
    private lateinit var bridge: PlayerBridge
    private lateinit var activity: MainActivity
    private var server: LocalHttps? = null
    /**
     * Default headers for open; the chooser's inner intent must carry them flattened as key,
     * value, key, value.
     */
    private val headers = JavaOnlyMap.of("Referer", "https://site.example/", "User-Agent", "Witcher")

    @Before fun setUp() {
        app = startApp()
        context = RecordingReactContext(app)
        bridge = PlayerBridge(context)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Makes the activity the context's current host, so intents the bridge starts are recorded
        // on this activity's shadow.
        context.onHostResume(activity)
    }

    @After fun tearDown() { server?.close() }

    /**
     * Returns the promise without awaiting, since open may settle only later, on an activity
     * result or a host event.
     */
    private fun open(url: String, position: Double = 1500.0, asd: Boolean = false, headers: ReadableMap = this.headers) =
        RecordingPromise().also { bridge.open(url, "Episode", position, asd, headers, it) }

    @Test fun openSendsTheVideoToAChooserAndResolvesItsResult() {
        // 1e12 is far beyond Int range; the position extra is expected to saturate at
        // Int.MAX_VALUE rather than wrap.
        val promise = open("https://cdn.example/v.mp4", 1e12)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(8501, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val video = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://cdn.example/v.mp4", video.dataString)
        assertEquals("video/*", video.type)
        assertEquals("Episode", video.getStringExtra("title"))
        assertEquals(Int.MAX_VALUE, video.getIntExtra("position", 0))
        assertTrue(video.getBooleanExtra("return_result", false))
        val flat = listOf("Referer", "https://site.example/", "User-Agent", "Witcher")
        assertEquals(flat, video.getStringArrayExtra("headers")!!.toList())
        assertEquals(flat, video.getStringArrayExtra("http-header-fields")!!.toList())
        assertEquals("Witcher", video.getBundleExtra("android.media.intent.extra.HTTP_HEADERS")!!.getString("User-Agent"))

        // While the first promise is unsettled, a second open is rejected with BUSY.
        assertEquals("BUSY", open("https://cdn.example/other.mp4").code)
        // A result carrying an unrelated request code leaves the pending promise alone.
        context.onActivityResult(activity, 8432, Activity.RESULT_OK, Intent())
        assertFalse(promise.settled)
        // Worked example: position 90500 and duration 120000 in milliseconds come back as 90.5 and
        // 120.0 seconds, end_by playback_completion sets completed, and resultCode is RESULT_OK,
        // which is -1.
        context.onActivityResult(activity, 8501, Activity.RESULT_OK, Intent().putExtra("position", 90500).putExtra("duration", 120000L).putExtra("end_by", "playback_completion"))
        val result = promise.await().value as ReadableMap
        assertEquals(-1, result.getInt("resultCode"))
        assertTrue(result.getBoolean("hasPosition"))
        assertEquals(90.5, result.getDouble("position"), 0.0)
        assertEquals(120.0, result.getDouble("duration"), 0.0)
        assertTrue(result.getBoolean("completed"))
        assertFalse(result.getBoolean("error"))
        assertFalse(result.getBoolean("earlyReturn"))

        // A content URI is accepted, the code advances to 8502, and the negative start position
        // -5.0 is sent as 0.
        open("content://media/v", -5.0)
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(8502, next.requestCode)
        assertEquals(0, next.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getIntExtra("position", -1))
        // A result with null data still settles this open, freeing the bridge for the next call.
        context.onActivityResult(activity, 8502, Activity.RESULT_FIRST_USER, null)
        // With the counter pushed to 9500 the next open is issued 8500, so codes wrap back into a
        // fixed range instead of growing without bound.
        ReflectionHelpers.setField(bridge, "requestCode", 9500)
        open("http://cdn.example/v.mp4")
        assertEquals(8500, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test fun openAcceptsAppFilesAndRejectsOtherSources() {
        val file = File(app.filesDir, "videos/v.mp4").apply { parentFile!!.mkdirs(); writeText("v") }
        open(fileUri(file))
        val video = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("content://app.pelnobex.witcher.playbackfiles/files/videos/v.mp4", video.dataString)
        // A cancelled result settles this open before the rejections below.
        context.onActivityResult(activity, 8501, Activity.RESULT_CANCELED, null)

        // A file outside filesDir, an ftp URL and a header value holding CR LF are each rejected
        // as PLAYER_UNAVAILABLE.
        val outside = File(app.cacheDir, "v.mp4").apply { writeText("v") }
        assertEquals("PLAYER_UNAVAILABLE", open(fileUri(outside)).code)
        assertEquals("PLAYER_UNAVAILABLE", open("ftp://cdn.example/v.mp4").code)
        assertEquals("PLAYER_UNAVAILABLE", open("https://cdn.example/v.mp4", headers = JavaOnlyMap.of("Origin", "a\r\nX: b")).code)
    }

    private fun fileUri(file: File) = android.net.Uri.fromFile(file).toString()

    @Test fun asdStartsWithoutAResultAndComingBackResolves() {
        // Installing that package lets the asd path find the external player, which is started
        // without a result and gets the title, a JSON qualities list and the headers as strings.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.app_mo.splayer" })
        val promise = open("https://cdn.example/v.mp4", asd = true)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.app_mo.splayer", started.`package`)
        assertEquals("Episode", started.getStringExtra("anime_title"))
        assertEquals("https://cdn.example/v.mp4", org.json.JSONArray(started.getStringExtra("qualities")).getJSONObject(0).getString("url"))
        assertTrue(started.getStringExtra("headers")!!.contains("Witcher"))

        // Leaving and coming back to the host starts the return: nothing settles within 400 ms,
        // but by 500 ms the promise resolves as an early return with no position.
        context.onHostPause()
        context.onHostResume(activity)
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(promise.settled)
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        val result = promise.value as ReadableMap
        assertTrue(result.getBoolean("returned"))
        assertTrue(result.getBoolean("earlyReturn"))
        assertFalse(result.getBoolean("hasPosition"))

        val closed = open("https://cdn.example/v.mp4", asd = true)
        // Destroying the host while an asd open is pending rejects it with PLAYER_CLOSED.
        context.onHostDestroy()
        assertEquals("PLAYER_CLOSED", closed.code)
    }

    @Test fun playableResolvesTheFirstSourceThatAnswersWithVideo() {
        // Every probe must ask for only the first byte; a 206 with video/mp4 or a 200 with the HLS
        // playlist type counts as playable, while HTML and 404 do not.
        server = LocalHttps { exchange ->
            assertEquals("bytes=0-0", exchange.requestHeaders.getFirst("Range"))
            when (exchange.requestURI.path) {
                "/ok.mp4" -> exchange.reply(206, byteArrayOf(0), "video/mp4")
                "/list.m3u8" -> exchange.reply(200, byteArrayOf(0), "application/vnd.apple.mpegurl")
                "/page" -> exchange.reply(200, byteArrayOf(0), "text/html")
                else -> exchange.reply(404, ByteArray(0))
            }
        }
        fun playable(url: String, fallback: String) = RecordingPromise().also { bridge.playable(url, fallback, it) }.await()
        // The first URL gets 404, so the fallback is returned; in the next call the playlist
        // answers and wins over the fallback; in the last, neither the HTML page nor the http
        // fallback is accepted.
        assertEquals("https://app-host.example/ok.mp4", playable("https://app-host.example/missing", "https://app-host.example/ok.mp4").value)
        assertEquals("https://app-host.example/list.m3u8", playable("https://app-host.example/list.m3u8", "https://app-host.example/ok.mp4").value)
        assertEquals("SOURCE_UNAVAILABLE", playable("https://app-host.example/page", "http://app-host.example/ok.mp4").code)
    }

    @Test fun downloadOffersHttpUrlsToADownloadManager() {
        // download resolves true and starts a chooser, not for result, with the URL and title in
        // the inner intent; a javascript URL is rejected.
        assertEquals(true, RecordingPromise().also { bridge.download("https://cdn.example/v.mp4", "Episode", it) }.await().value)
        val chooser = shadowOf(activity).nextStartedActivity
        val video = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://cdn.example/v.mp4", video.dataString)
        assertEquals("Episode", video.getStringExtra("title"))
        assertEquals("DOWNLOAD_MANAGER_UNAVAILABLE", RecordingPromise().also { bridge.download("javascript:alert(1)", "x", it) }.await().code)
    }

    @Test fun drawerEventsNameThemselvesAndCarryTheirData() {
        val received = mutableListOf<Triple<Int, String, ReadableMap?>>()
        val emitter = object : RCTEventEmitter {
            override fun receiveEvent(targetTag: Int, eventName: String, event: WritableMap?) { received.add(Triple(targetTag, eventName, event)) }
            override fun receiveTouches(eventName: String, touches: WritableArray, changedIndices: WritableArray) {}
        }
        // The first argument becomes the target tag and the second the surface id; open and close
        // carry empty payloads, and slide carries its offset.
        val open = DrawerOpenEvent(7, 3)
        assertEquals(3, open.surfaceId)
        listOf(open, DrawerCloseEvent(7, 3), DrawerSlideEvent(7, 3, 0.25f)).forEach { it.dispatch(emitter) }
        assertEquals(listOf("topDrawerOpen", "topDrawerClose", "topDrawerSlide"), received.map { it.second })
        assertTrue(received.all { it.first == 7 })
        assertEquals(0, received[0].third!!.toHashMap().size)
        assertEquals(0, received[1].third!!.toHashMap().size)
        assertEquals(0.25, received[2].third!!.getDouble("offset"), 0.0)
    }
}
