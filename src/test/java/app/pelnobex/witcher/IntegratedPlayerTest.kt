package app.pelnobex.witcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.player.MimeTypeResolver
import app.player.PlayerRegistry
import app.player.PlayerViewModel
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import dev.dordatec.nextplayer.feature.player.PlayerActivity
import dev.dordatec.nextplayer.feature.player.prepareMediaCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IntegratedPlayerTest {
    private lateinit var app: MainApplication
    private lateinit var context: RecordingReactContext
    private lateinit var bridge: PlayerBridge
    private lateinit var main: MainActivity
    private lateinit var server: LocalHttps
    private lateinit var service: org.robolectric.android.controller.ServiceController<dev.dordatec.nextplayer.feature.player.service.PlayerService>
    private val media = "https://app-host.example/episode.wav"

    @Before fun setUp() {
        app = startApp()
        context = RecordingReactContext(app)
        bridge = PlayerBridge(context)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        context.onHostResume(main)
        server = LocalHttps { exchange ->
            if (exchange.requestURI.path != "/episode.wav") return@LocalHttps exchange.reply(404, ByteArray(0))
            // A quarter second of sound every 100 ms, so the playback can't run ahead of the test.
            val sound = wav(30)
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, sound.size.toLong())
            runCatching { for (start in sound.indices step 8000) { exchange.responseBody.write(sound, start, minOf(8000, sound.size - start)); exchange.responseBody.flush(); Thread.sleep(100) } }
        }
        service = bindPlayerService(app)
    }

    @After fun tearDown() { service.destroy(); server.close() }

    private val options = JavaOnlyMap.of("servers", JavaOnlyArray.of(JavaOnlyMap.of("id", "s1", "label", "One"), JavaOnlyMap.of("id", "s2")),
        "episodes", JavaOnlyArray.of(JavaOnlyMap.of("id", "e7", "label", "Seven")))

    /** Opens the player as PelnobexPlayer.integrated does and starts the activity it asked for. */
    private fun integrated(url: String = media, promise: RecordingPromise = RecordingPromise()): Pair<ActivityController<PlayerActivity>, RecordingPromise> {
        bridge.integrated(url, "Episode 7", 500.0, 10.0, true, false, true, JavaOnlyMap.of("Referer", "https://site.example/"), options, promise)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(8432, started.requestCode)
        return Robolectric.buildActivity(PlayerActivity::class.java, started.intent).setup() to promise
    }

    private fun playing(activity: PlayerActivity) = waitFor { activity.player?.currentMediaItem != null && activity.player!!.isPlaying }

    /** Hands the player's result back to the bridge, as Android does. */
    private fun returnResult(activity: PlayerActivity, promise: RecordingPromise): ReadableMap {
        val result = shadowOf(activity)
        context.onActivityResult(main, 8432, result.resultCode, result.resultIntent)
        return promise.await().value as ReadableMap
    }

    @Test fun integratedPlaysTheSourceAndReturnsWhereItEnded() {
        val (controller, promise) = integrated()
        val activity = controller.get()
        val intent = activity.intent
        assertEquals(Uri.parse(media), intent.data)
        assertEquals(500, intent.getIntExtra("position", 0))
        assertEquals(listOf("s1", "s2"), intent.getStringArrayListExtra("serverIds"))
        assertEquals(listOf("One", "الخادم 2"), intent.getStringArrayListExtra("serverLabels"))
        assertEquals("https://site.example/", PlayerRegistry.requestHeaders()["Referer"])
        assertEquals("BUSY", RecordingPromise().also { bridge.integrated(media, "", 0.0, 0.0, false, false, false, JavaOnlyMap(), JavaOnlyMap(), it) }.await().code)

        assertTrue(activity.viewModel is PlayerViewModel)
        assertSame(activity, PlayerRegistry.activityReference()!!.get())
        assertEquals(R.style.PlayerTheme, shadowOf(activity).callGetThemeResId())

        playing(activity)
        assertEquals(media, activity.player!!.currentMediaItem!!.mediaId)
        assertEquals("Episode 7", activity.player!!.mediaMetadata.title)
        assertEquals(1f, activity.player!!.volume)
        waitFor { context.events.any { it.first == "PelnobexPlaybackProgress" } }
        waitFor { activity.isFinishing }
        val result = returnResult(activity, promise)
        assertTrue(result.getBoolean("completed"))
        assertTrue(result.getBoolean("hasPosition"))
        assertEquals(30.0, result.getDouble("duration"), 0.1)
        controller.destroy()
        assertNull(PlayerRegistry.activityReference())
    }

    @Test fun aPlaybackErrorAndBackFinishWithTheirReasons() {
        val (failing, failed) = integrated("https://app-host.example/missing.wav")
        waitFor { failing.get().isFinishing }
        val error = returnResult(failing.get(), failed)
        assertTrue(error.getBoolean("error"))
        assertTrue(error.getString("message")!!.isNotEmpty())
        failing.destroy()

        val (controller, promise) = integrated()
        playing(controller.get())
        controller.get().onBackPressedDispatcher.onBackPressed()
        val back = returnResult(controller.get(), promise)
        assertFalse(back.getBoolean("completed") || back.getBoolean("error"))
        assertTrue(back.getBoolean("hasPosition"))
    }

    @Test fun headersWithLineBreaksRejectAndClearTheListeners() {
        val promise = RecordingPromise()
        bridge.integrated(media, "x", 0.0, 0.0, false, false, false, JavaOnlyMap.of("Origin", "a\nb"), JavaOnlyMap(), promise)
        assertEquals("PLAYER_UNAVAILABLE", promise.await().code)
        integrated()
    }

    @Test fun theVolumeIsSavedWhenThePlayerLeavesTheMediaAndReadBack() {
        val (controller, _) = integrated()
        val activity = controller.get()
        playing(activity)
        activity.player!!.volume = 0.4f
        waitFor { activity.player!!.volume == 0.4f }
        activity.changeSource("https://app-host.example/episode.wav?server=2", emptyMap(), "s2")
        waitFor { activity.player!!.currentMediaItem?.mediaId?.endsWith("server=2") == true }
        val dao = dao.MediaDao(dev.dordatec.nextplayer.core.database.MediaDatabase(app))
        waitFor { dao.get(media)?.volume == 0.4f }

        val other = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(media))).setup().get()
        playing(other)
        waitFor { other.player!!.volume == 0.4f }
    }

    @Test fun aStaleProbeLeavesThePlayerAlone() {
        val (controller, _) = integrated()
        val activity = controller.get()
        playing(activity)
        activity.currentIndex = 3
        runBlocking { activity.prepareMediaCoroutine("https://app-host.example/episode.wav?stale", 2, activity.player!!, 0) }
        assertEquals(media, activity.player!!.currentMediaItem!!.mediaId)
    }

    @Test fun mimeTypesComeFromThePathTheTypeOrTheFirstBytes() {
        assertEquals("application/x-mpegURL", MimeTypeResolver.resolveMimeType("application/vnd.apple.mpegurl", ""))
        assertEquals("application/x-mpegURL", MimeTypeResolver.resolveMimeType("text/plain", "  #EXTM3U\n"))
        assertEquals("application/dash+xml", MimeTypeResolver.resolveMimeType("", "<?xml version=\"1.0\"?><MPD>"))
        assertNull(MimeTypeResolver.resolveMimeType("video/mp4", "ftyp"))
        server.close()
        server = LocalHttps { exchange ->
            assertEquals("bytes=0-511", exchange.requestHeaders.getFirst("Range"))
            assertEquals("https://site.example/", exchange.requestHeaders.getFirst("Referer"))
            exchange.reply(200, if (exchange.requestURI.path == "/live") "#EXTM3U".toByteArray() else ByteArray(0), "text/plain")
        }
        PlayerRegistry.setRequestHeaders(mapOf("Referer" to "https://site.example/"))
        runBlocking {
            assertEquals("application/x-mpegURL", MimeTypeResolver.probeMimeType(Uri.parse("content://x/a.M3U8")))
            assertEquals("application/dash+xml", MimeTypeResolver.probeMimeType(Uri.parse("https://app-host.example/a.mpd")))
            assertNull(MimeTypeResolver.probeMimeType(Uri.parse("ftp://app-host.example/live")))
            assertNull(MimeTypeResolver.probeMimeType(Uri.parse("https://app-host.example/a.mp4")))
            assertEquals("application/x-mpegURL", MimeTypeResolver.probeMimeType(Uri.parse("https://app-host.example/live")))
            assertNull(MimeTypeResolver.probeMimeType(Uri.parse("https://app-host.example/empty")))
        }
        assertEquals(2, server.requests.size)
    }
}
