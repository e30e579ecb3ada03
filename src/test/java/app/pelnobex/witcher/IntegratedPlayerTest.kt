/*
 * Robolectric end-to-end tests of the integrated player: PlayerBridge.integrated starts
 * PlayerActivity for a result from MainActivity, the activity plays a WAV streamed from a local
 * HTTPS server through the bound PlayerService, and returnResult feeds the activity's result back
 * so the bridge's promise settles with a map. setUp builds the app, a recording React context, the
 * bridge, a resumed MainActivity, the server and the service in that order; tearDown destroys the
 * service and closes the server. The tests cover menus, source changes, the speed dialog, touch
 * seeking, header checks, the saved volume, stale preparation and MIME type detection.
 */
package app.pelnobex.witcher

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import app.player.SeekIndicatorView
import com.google.android.material.slider.Slider
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.util.ReflectionHelpers
import app.player.MimeTypeResolver
import app.player.PlayerRegistry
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
    /**
     * Served as twelve seconds of WAV; the server answers any other path with 404.
     */
    private val media = "https://app-host.example/episode.wav"
    /**
     * The Referer header of each media request, added on server threads, hence the concurrent
     * list.
     */
    private val referers = java.util.concurrent.CopyOnWriteArrayList<String?>()

    @Before fun setUp() {
        app = startApp()
        context = RecordingReactContext(app)
        bridge = PlayerBridge(context)
        // setup drives MainActivity through create, start and resume; onHostResume then makes it
        // the context's current activity, which is where the test later reads the started player
        // intent from.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        context.onHostResume(main)
        server = LocalHttps { exchange ->
            if (exchange.requestURI.path != "/episode.wav") return@LocalHttps exchange.reply(404, ByteArray(0))
            referers.add(exchange.requestHeaders.getFirst("Referer"))
            // A quarter second of sound every 100 ms, so the playback can't run ahead of the test.
            val sound = wav(12)
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, sound.size.toLong())
            // Each 8,000-byte chunk is a quarter second at 16,000 bytes per second; the
            // 192,044-byte file goes out in 25 writes, the last one 44 bytes. runCatching swallows
            // the write failure when the connection closes before the file is sent.
            runCatching { for (start in sound.indices step 8000) { exchange.responseBody.write(sound, start, minOf(8000, sound.size - start)); exchange.responseBody.flush(); Thread.sleep(100) } }
        }
        // Registers PlayerService's binder with the shadow application, so the activity's
        // controller connects to that service inside the test.
        service = bindPlayerService(app)
    }

    @After fun tearDown() { service.destroy(); server.close() }

    /**
     * s1 has a label and s2 has none, so the bridge has to supply one for s2; the episodes list
     * has one labelled entry.
     */
    private val options = JavaOnlyMap.of("servers", JavaOnlyArray.of(JavaOnlyMap.of("id", "s1", "label", "One"), JavaOnlyMap.of("id", "s2")),
        "episodes", JavaOnlyArray.of(JavaOnlyMap.of("id", "e7", "label", "Seven")))

    /** Opens the player as PelnobexPlayer.integrated does and starts the activity it asked for. */
    private fun integrated(url: String = media, promise: RecordingPromise = RecordingPromise()): Pair<ActivityController<PlayerActivity>, RecordingPromise> {
        // Position 500 and the three flags true, false, true are the ones under which next and
        // details show and previous stays hidden in the flag test.
        bridge.integrated(url, "Episode 7", 500.0, 10.0, true, false, true, JavaOnlyMap.of("Referer", "https://site.example/"), options, promise)
        val started = shadowOf(main).nextStartedActivityForResult
        // 8432 is the request code the bridge starts the player with, and returnResult passes the
        // same code back.
        assertEquals(8432, started.requestCode)
        // setup runs the player through create, start and resume with the intent that MainActivity
        // was asked to start.
        return Robolectric.buildActivity(PlayerActivity::class.java, started.intent).setup() to promise
    }

    /**
     * Playing means a current media item exists and isPlaying is true; waitFor keeps the looper
     * moving until both hold.
     */
    private fun playing(activity: PlayerActivity) = waitFor { activity.player?.currentMediaItem != null && activity.player!!.isPlaying }

    /** Hands the player's result back to the bridge, as Android does. */
    private fun returnResult(activity: PlayerActivity, promise: RecordingPromise): ReadableMap {
        val result = shadowOf(activity)
        // Passes the shadow's recorded result code and data to the context, as the system would
        // deliver them to MainActivity.
        context.onActivityResult(main, 8432, result.resultCode, result.resultIntent)
        return promise.await().value as ReadableMap
    }

    @Test fun integratedPlaysTheSourceAndReturnsWhereItEnded() {
        val (controller, promise) = integrated()
        val activity = controller.get()
        val intent = activity.intent
        // The bridge copies the url, the position and the server ids into the player's intent.
        assertEquals(Uri.parse(media), intent.data)
        assertEquals(500, intent.getIntExtra("position", 0))
        assertEquals(listOf("s1", "s2"), intent.getStringArrayListExtra("serverIds"))
        // s2 had no label, so its entry is the label the bridge filled in.
        assertEquals(listOf("One", "الخادم 2"), intent.getStringArrayListExtra("serverLabels"))
        // The headers go to the shared PlayerRegistry, and the server later checks that they
        // arrive with each request.
        assertEquals("https://site.example/", PlayerRegistry.requestHeaders()["Referer"])
        // A second integrated call while the first player is open rejects with BUSY.
        assertEquals("BUSY", RecordingPromise().also { bridge.integrated(media, "", 0.0, 0.0, false, false, false, JavaOnlyMap(), JavaOnlyMap(), it) }.await().code)

        // The view model's factory holds the application rather than the activity, and the
        // registry points at this activity until destroy clears it.
        assertSame(app, activity.viewModel.viewModelFactory.context)
        assertSame(activity, PlayerRegistry.activityReference()!!.get())
        assertEquals(R.style.PlayerTheme, shadowOf(activity).callGetThemeResId())

        playing(activity)
        assertEquals(media, activity.player!!.currentMediaItem!!.mediaId)
        assertEquals("Episode 7", activity.player!!.mediaMetadata.title)
        assertEquals(1f, activity.player!!.volume)
        // At least two requests reached the server, each carrying the Referer passed to
        // integrated.
        assertTrue(referers.size >= 2 && referers.all { it == "https://site.example/" })
        // Progress events reach the JavaScript side during playback; the activity then finishes on
        // its own when the sound ends.
        waitFor { context.events.any { it.first == "PelnobexPlaybackProgress" } }
        waitFor { activity.isFinishing }
        val result = returnResult(activity, promise)
        assertTrue(result.getBoolean("completed"))
        assertTrue(result.getBoolean("hasPosition"))
        // The reported duration is in seconds: twelve, within 0.1.
        assertEquals(12.0, result.getDouble("duration"), 0.1)
        controller.destroy()
        // Destroying the activity removes it from the registry.
        assertNull(PlayerRegistry.activityReference())
    }

    @Test fun aPlaybackErrorAndBackFinishWithTheirReasons() {
        // missing.wav hits the server's 404 branch, so playback fails and the activity finishes
        // with error set and a non-empty message.
        val (failing, failed) = integrated("https://app-host.example/missing.wav")
        waitFor { failing.get().isFinishing }
        val error = returnResult(failing.get(), failed)
        assertTrue(error.getBoolean("error"))
        assertTrue(error.getString("message")!!.isNotEmpty())
        failing.destroy()

        val (controller, promise) = integrated()
        playing(controller.get())
        // Back during playback finishes with neither completed nor error set, but with a position.
        controller.get().onBackPressedDispatcher.onBackPressed()
        val back = returnResult(controller.get(), promise)
        assertFalse(back.getBoolean("completed") || back.getBoolean("error"))
        assertTrue(back.getBoolean("hasPosition"))
    }

    @Test fun nextPreviousAndDetailsShowPerTheirFlagsAndFinishWithTheirReason() {
        val (controller, promise) = integrated()
        val binding = controller.get().binding
        // With the flags passed in integrated, next and details are visible and previous is gone.
        assertEquals(View.VISIBLE, binding.nextButton.visibility)
        assertEquals(View.GONE, binding.previousButton.visibility)
        assertEquals(View.VISIBLE, binding.detailsButton.visibility)
        // Next finishes the activity, and the result map carries next as true.
        binding.nextButton.performClick()
        assertTrue(returnResult(controller.get(), promise).getBoolean("next"))
    }

    @Test fun serversAndSourceChanges() {
        val (controller, _) = integrated()
        val activity = controller.get()
        playing(activity)
        activity.binding.serversButton.performClick()
        // The servers button opens a popup menu built from the intent's server list; item 1 is s2.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("الخادم 2", menu.menu.getItem(1).title)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        // Picking s2 is reported to JavaScript as PelnobexServerRequested carrying its id.
        assertEquals("PelnobexServerRequested" to "s2", context.events.last().let { it.first to (it.second as ReadableMap).getString("id") })

        // Sends a source change for server s2 to the open player and waits for the promise to
        // settle.
        fun change(url: String, headers: ReadableMap = JavaOnlyMap()) = RecordingPromise().also { bridge.changeIntegratedSource(url, headers, "s2", it) }.await()
        // Plain http and a header value containing a carriage return both reject as
        // INVALID_SOURCE.
        assertEquals("INVALID_SOURCE", change("http://app-host.example/episode.wav").code)
        assertEquals("INVALID_SOURCE", change(media, JavaOnlyMap.of("Referer", "a\rb")).code)
        val second = "https://app-host.example/episode.wav?server=2"
        // An accepted change resolves true, switches the media item and replaces the registry
        // headers entirely, so the earlier Referer is gone.
        assertEquals(true, change(second, JavaOnlyMap.of("User-Agent", "Two")).value)
        waitFor { activity.player!!.currentMediaItem?.mediaId == second }
        assertEquals(mapOf("User-Agent" to "Two"), PlayerRegistry.requestHeaders())

        // The server error text appears in the activity's banner, which becomes visible.
        bridge.integratedServerError("Server down")
        assertEquals("Server down", activity.binding.banner.text.toString())
        assertEquals(View.VISIBLE, activity.binding.banner.visibility)
        val menus = JavaOnlyMap.of("servers", JavaOnlyArray.of(JavaOnlyMap.of("id", "s9")), "episodes", JavaOnlyArray())
        // Menus update only when the url matches the current media: the first url returns false,
        // while the current one returns true and rewrites the intent's server ids.
        assertEquals(false, RecordingPromise().also { bridge.updateIntegratedMenus(media, menus, it) }.await().value)
        assertEquals(true, RecordingPromise().also { bridge.updateIntegratedMenus(second, menus, it) }.await().value)
        assertEquals(listOf("s9"), activity.intent.getStringArrayListExtra("serverIds"))
        controller.destroy()
        // Once the player is destroyed, source changes reject with PLAYER_CLOSED.
        assertEquals("PLAYER_CLOSED", change(media).code)
    }

    @Test fun anEpisodeFinishesThePlayerWithItsId() {
        val (controller, promise) = integrated()
        // The episodes menu lists the options' episodes by label; picking one finishes the player
        // with that episode's id in the result.
        controller.get().binding.episodesButton.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("Seven", menu.menu.getItem(0).title)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        assertEquals("e7", returnResult(controller.get(), promise).getString("episodeId"))
    }

    @Test fun theSpeedDialogSetsSpeedAndSkipSilenceThroughTheSession() {
        val (controller, _) = integrated()
        val activity = controller.get()
        playing(activity)
        activity.binding.speedButton.performClick()
        // The dialog fragment is added through a fragment transaction that commits on the looper,
        // so the test waits before reading it.
        waitFor { activity.supportFragmentManager.findFragmentByTag("speed") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("speed") as DialogFragment).dialog!!
        assertEquals("1.0", dialog.requireViewById<TextView>(R.id.speedText).text.toString())
        fun click(id: Int, speed: Float) {
            dialog.requireViewById<View>(id).performClick()
            // Each click must change the player's speed at once; the tolerance is zero.
            assertEquals(speed, activity.player!!.playbackParameters.speed, 0f)
        }
        // Increase and decrease step by 0.1, the preset button jumps to 3.5, and reset returns to
        // 1.
        click(R.id.increaseButton, 1.1f)
        click(R.id.increaseButton, 1.2f)
        assertEquals("1.2", dialog.requireViewById<TextView>(R.id.speedText).text.toString())
        click(R.id.speed3_5xButton, 3.5f)
        click(R.id.decreaseButton, 3.4f)
        click(R.id.resetButton, 1f)
        // Setting the slider's value directly also reaches the player, here at 0.2.
        dialog.requireViewById<Slider>(R.id.slider).value = 0.2f
        assertEquals(0.2f, activity.player!!.playbackParameters.speed, 0f)
        val skip = dialog.requireViewById<CompoundButton>(R.id.skipSilenceSwitch)
        assertFalse(skip.isChecked)
        skip.performClick()
        // Skip silence is applied through the media session, so the test reads the service's
        // ExoPlayer by reflection until the setting turns on.
        waitFor { service.get().let { ReflectionHelpers.getField<MediaSession>(it, "mediaSession").player.let { player -> (player as ExoPlayer).skipSilenceEnabled } } }
        // Recreated while open, the dialog comes back without a controller and closes.
        controller.recreate()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("speed") == null }
    }

    @Test fun doubleTapsSeekAndTapsShowTheControlsUntilTheyHide() {
        val (controller, _) = integrated()
        val activity = controller.get()
        val binding = activity.binding
        // Before playback the overlay and banner show; three seconds of idle main looper after
        // playback starts hides them along with the controls.
        assertEquals(View.VISIBLE, binding.overlay.visibility)
        assertEquals(View.VISIBLE, binding.banner.visibility)
        playing(activity)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, binding.overlay.visibility)
        assertEquals(View.GONE, binding.controls.visibility)
        assertEquals(View.GONE, binding.banner.visibility)

        val root = binding.root
        // A tap is a down and an up 50 ms apart at the same point, with event times set by the
        // caller.
        fun tap(x: Float, at: Long) {
            root.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, 100f, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, 100f, 0))
        }
        val before = activity.player!!.currentPosition
        val now = SystemClock.uptimeMillis()
        // Two taps 150 ms apart at 90% of the width seek forward ten seconds, checked within a
        // second because playback keeps going, and a SeekIndicatorView child records 10 seconds
        // forward.
        tap(root.width * 0.9f, now)
        tap(root.width * 0.9f, now + 150)
        assertEquals((before + 10_000).toDouble(), activity.player!!.currentPosition.toDouble(), 1_000.0)
        val indicator = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<SeekIndicatorView>().single()
        assertEquals(10, ReflectionHelpers.getField<Int>(indicator, "seconds"))
        assertTrue(ReflectionHelpers.getField<Boolean>(indicator, "forward"))

        // A single tap on the left, a second after the double tap, shows the controls after 400
        // ms, and three more seconds hide them again.
        tap(root.width * 0.1f, now + 1000)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, binding.controls.visibility)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, binding.controls.visibility)
    }

    @Test fun headersWithLineBreaksRejectAndClearTheListeners() {
        val promise = RecordingPromise()
        // A line break in a header value rejects with PLAYER_UNAVAILABLE before any player starts.
        bridge.integrated(media, "x", 0.0, 0.0, false, false, false, JavaOnlyMap.of("Origin", "a\nb"), JavaOnlyMap(), promise)
        assertEquals("PLAYER_UNAVAILABLE", promise.await().code)
        // Opening the player again must still work, and integrated itself asserts the started
        // activity and its request code.
        integrated()
    }

    @Test fun theVolumeIsSavedWhenThePlayerLeavesTheMediaAndReadBack() {
        val (controller, _) = integrated()
        val activity = controller.get()
        playing(activity)
        // The volume set here is saved when the player moves on to another source.
        activity.player!!.volume = 0.4f
        waitFor { activity.player!!.volume == 0.4f }
        activity.changeSource("https://app-host.example/episode.wav?server=2", emptyMap(), "s2")
        waitFor { activity.player!!.currentMediaItem?.mediaId?.endsWith("server=2") == true }
        // Reads the saved row straight from the database, keyed by the first media url.
        val dao = dao.MediaDao(dev.dordatec.nextplayer.core.database.MediaDatabase(app))
        waitFor { dao.get(media)?.volume == 0.4f }

        // A plain ACTION_VIEW launch of the same url starts at the saved volume.
        val launch = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(media))).setup()
        val other = launch.get()
        playing(other)
        waitFor { other.player!!.volume == 0.4f }
        other.player!!.pause()
        waitFor { !other.player!!.isPlaying }
        // Pausing and then stopping the activity leaves playImmediately false in the repository.
        launch.pause().stop()
        assertFalse(other.mediaRepository.playImmediately)
    }

    @Test fun aStaleProbeLeavesThePlayerAlone() {
        val (controller, _) = integrated()
        val activity = controller.get()
        playing(activity)
        // With currentIndex set to 3, preparing media for index 2 leaves the current item in
        // place.
        activity.currentIndex = 3
        runBlocking { activity.prepareMediaCoroutine("https://app-host.example/episode.wav?stale", 2, activity.player!!, 0) }
        assertEquals(media, activity.player!!.currentMediaItem!!.mediaId)
    }

    @Test fun mimeTypesComeFromThePathTheTypeOrTheFirstBytes() {
        // resolveMimeType takes a content type and the start of the body: the Apple HLS type, or
        // #EXTM3U after leading whitespace, gives HLS; an XML MPD gives DASH; an MP4 header gives
        // null.
        assertEquals("application/x-mpegURL", MimeTypeResolver.resolveMimeType("application/vnd.apple.mpegurl", ""))
        assertEquals("application/x-mpegURL", MimeTypeResolver.resolveMimeType("text/plain", "  #EXTM3U\n"))
        assertEquals("application/dash+xml", MimeTypeResolver.resolveMimeType("", "<?xml version=\"1.0\"?><MPD>"))
        assertNull(MimeTypeResolver.resolveMimeType("video/mp4", "ftyp"))
        server.close()
        // The new server requires a Range of bytes 0 to 511 and the registry's Referer on each
        // probe, and returns #EXTM3U only on /live.
        server = LocalHttps { exchange ->
            assertEquals("bytes=0-511", exchange.requestHeaders.getFirst("Range"))
            assertEquals("https://site.example/", exchange.requestHeaders.getFirst("Referer"))
            exchange.reply(200, if (exchange.requestURI.path == "/live") "#EXTM3U".toByteArray() else ByteArray(0), "text/plain")
        }
        PlayerRegistry.setRequestHeaders(mapOf("Referer" to "https://site.example/"))
        runBlocking {
            // Extensions decide without any request, in any letter case and for content URIs too;
            // ftp and a.mp4 give null, and only /live and /empty reach the server, hence the two
            // requests counted below.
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
