/*
 * Runs the full-screen player: onCreate injects, inflates the binding, registers the activity in
 * PlayerRegistry, wires the buttons and tap gestures, then launches resolveUriCoroutine for the
 * intent's uri. A MediaController bound to PlayerService, requested at most once by
 * prepareController, becomes player when its future completes, and playerListener drives the
 * overlay, progress reports and closing. Next, previous, details, episode picks, Back, playback
 * end and errors all close through finishWithResult, which returns position, duration, reason and
 * message. changeSource bumps currentIndex before preparing a new url, and onDestroy releases the
 * controller and unregisters the activity.
 */
package dev.dordatec.nextplayer.feature.player

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.playback.speed.PlaybackSpeedDialogFragment
import app.player.PlayerActivityInjector
import app.player.PlayerRegistry
import app.player.PlayerViewModel
import app.player.SeekIndicatorView
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databinding.ActivityPlayerBinding
import dev.dordatec.nextplayer.feature.player.service.PlayerService
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** The integrated player: plays the intent's uri through PlayerService and returns where it stopped. */
class PlayerActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Hilt's manager for this activity's component; generatedComponent and the view-model factory
     * below go through it.
     */
    private val componentManager = ActivityComponentManager(this)
    /**
     * Resolved lazily on first read, through the providers handed to ViewModelLazy.
     */
    val viewModel: PlayerViewModel by ViewModelLazy(PlayerViewModel::class, ViewModelStoreProvider(), DefaultFactoryProvider(), CreationExtrasProvider(null))
    /**
     * Read by onStop to store whether playback was running.
     */
    val mediaRepository get() = viewModel.mediaRepository
    lateinit var binding: ActivityPlayerBinding
    /**
     * Non-null once prepareController has run, and cleared again in onDestroy.
     */
    var mediaControllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Null until the controller future completes successfully and again after onDestroy; most uses
     * go through ?., so taps before the connection do nothing, while changeSource throws instead.
     */
    var player: MediaController? = null
    /** Grows with each source change, so an older request that is still probing becomes stale. */
    var currentIndex = 0
    /**
     * Built anew from the current intent on every read.
     */
    val playerApi get() = PlayerApi(intent)
    /**
     * Null when the intent has no position extra; the Int extra is widened to a Long of
     * milliseconds.
     */
    val intentStartMs: Long? get() = playerApi.position?.toLong()
    private lateinit var seekIndicator: SeekIndicatorView
    /**
     * Each of these jobs is cancelled before its replacement starts, so only the latest progress
     * loop, controls timer and banner timer run.
     */
    private var progressJob: Job? = null
    private var controlsJob: Job? = null
    private var bannerJob: Job? = null

    override fun componentManager() = componentManager
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    /**
     * Routes ViewModel creation through Hilt's activity factory, which falls back to the platform
     * default for classes Hilt does not know.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Injection runs before super.onCreate, as Hilt requires, so injected members are set before
     * restored fragments attach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as PlayerActivityInjector).injectPlayerActivity(this)
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before the uri is resolved, so code holding PlayerRegistry can already reach
        // changeSource, setVolume or showServerError.
        PlayerRegistry.setActivityReference(WeakReference(this))
        seekIndicator = SeekIndicatorView(this)
        // Index 1 places the indicator after the root's first child and before every later one, so
        // later children draw over it.
        binding.root.addView(seekIndicator, 1)
        binding.title.text = playerApi.title
        // orEmpty shows an empty banner rather than failing when the intent carries no title.
        showBanner(playerApi.title.orEmpty())
        // Each navigation button appears only when the launching intent sets its flag; a missing
        // extra counts as false.
        binding.nextButton.visibility = if (intent.getBooleanExtra("hasNext", false)) View.VISIBLE else View.GONE
        binding.previousButton.visibility = if (intent.getBooleanExtra("hasPrevious", false)) View.VISIBLE else View.GONE
        binding.detailsButton.visibility = if (intent.getBooleanExtra("hasDetails", false)) View.VISIBLE else View.GONE
        binding.nextButton.setOnClickListener { finishWithResult("next") }
        binding.previousButton.setOnClickListener { finishWithResult("previous") }
        binding.detailsButton.setOnClickListener { finishWithResult("details") }
        // Server picks do not close the player: the chosen id goes to the registry's listener, if
        // one is set.
        binding.serversButton.setOnClickListener { view ->
            showMenu(view, "server") { id -> PlayerRegistry.serverRequestListener()?.invoke(id) }
        }
        // Episode picks close the player with reason episode and the picked id as message.
        binding.episodesButton.setOnClickListener { view -> showMenu(view, "episode") { id -> finishWithResult("episode", id) } }
        binding.speedButton.setOnClickListener {
            // Ignored until the controller has connected.
            player?.let { PlaybackSpeedDialogFragment(it).show(supportFragmentManager, "speed") }
        }
        val gestures = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean { showControls(); return true }
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // The tap's side picks the direction: on a root 1080 pixels wide, x = 700 is past
                // 540 and seeks forward.
                val forward = e.x > binding.root.width / 2f
                // coerceAtLeast(0) clamps backward seeks near the start: at 4000 ms, 4000 - 10000
                // becomes 0, not -6000.
                player?.run { seekTo((currentPosition + if (forward) SEEK_STEP_MS else -SEEK_STEP_MS).coerceAtLeast(0)) }
                // 10000 / 1000 passes 10 seconds to the indicator.
                seekIndicator.animateSeek(forward, (SEEK_STEP_MS / 1000).toInt())
                return true
            }
        })
        // Returns the detector's result, so the root reports a touch handled only when the
        // detector does.
        binding.root.setOnTouchListener { _, event -> gestures.onTouchEvent(event) }
        // Back returns a result with no reason rather than cancelling, so the caller still gets
        // the position.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finishWithResult(null)
        })
        showControls()
        // With no uri the screen stays up with its controls, and no playback is started here.
        val uri = intent.data ?: return
        // Runs on the lifecycle scope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { resolveUriCoroutine(uri) }
    }

    fun prepareController() {
        // A second call while a future exists, pending or done, does nothing.
        if (mediaControllerFuture != null) return
        val future = MediaController.Builder(this, SessionToken(this, ComponentName(this, PlayerService::class.java))).buildAsync()
        mediaControllerFuture = future
        // Direct, so the player is set before anyone awaiting the future resumes.
        future.addListener({
            // A failed or cancelled connection leaves player null instead of throwing.
            player = runCatching { future.get() }.getOrNull()?.also { controller ->
                controller.setVideoSurfaceView(binding.videoSurface)
                controller.addListener(playerListener)
            }
        }, MoreExecutors.directExecutor())
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Runs on each entry into STATE_READY, including the one after changeSource makes the
            // overlay visible.
            if (playbackState == Player.STATE_READY) lifecycleScope.launch { hideOverlayDelayed(OVERLAY_DELAY_MS) }
            // Ending closes with reason complete; the isFinishing check in finishWithResult keeps
            // later callbacks from finishing twice.
            if (playbackState == Player.STATE_ENDED) finishWithResult("complete")
        }

        // The error's message, which may be null, goes back as the result's message.
        override fun onPlayerError(error: PlaybackException) = finishWithResult("error", error.message)

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Cancelled first, so a pause stops reporting and a repeated true never runs two
            // loops.
            progressJob?.cancel()
            if (isPlaying) progressJob = lifecycleScope.launch {
                while (isActive) {
                    // Reports position and duration each second; duration is the negative
                    // C.TIME_UNSET until known, which coerceAtLeast turns into 0.
                    player?.let { PlayerRegistry.progressListener()?.invoke(it.currentPosition, it.duration.coerceAtLeast(0)) }
                    delay(1000)
                }
            }
        }
    }

    fun setVolume(volume: Float) { player?.volume = volume }

    /** Plays another source of the same media from the current position, with its own headers. */
    fun changeSource(url: String, headers: Map<String, String>, serverId: String) {
        // Unlike the other entry points this throws when the controller has not connected, so the
        // caller sees the failure.
        val controller = player ?: throw IllegalStateException("No player")
        // Set before preparing, since PlayerService reads the registry's headers for each data
        // source it opens.
        PlayerRegistry.setRequestHeaders(headers)
        // Keeps intent.data on the current url, so later reads of the intent see the new source.
        intent.data = Uri.parse(url)
        // Pre-increment: with currentIndex at 2 this request takes index 3, and currentIndex
        // becomes 3.
        val index = ++currentIndex
        // Captured now, so the new source starts where the old one was when the server was picked.
        val position = controller.currentPosition
        binding.overlay.visibility = View.VISIBLE
        lifecycleScope.launch { prepareMediaCoroutine(url, index, controller, position) }
    }

    fun showServerError(message: String) = showBanner(message)

    private fun showBanner(text: String) {
        binding.banner.text = text
        binding.banner.visibility = View.VISIBLE
        // Cancelling the previous timer restarts the delay, so the latest text gets the full
        // HIDE_DELAY_MS.
        bannerJob?.cancel()
        bannerJob = lifecycleScope.launch { hideBannerDelayed(HIDE_DELAY_MS) }
    }

    private fun showControls() {
        binding.controls.visibility = View.VISIBLE
        controlsJob?.cancel()
        controlsJob = lifecycleScope.launch { hideControlsDelayed(HIDE_DELAY_MS) }
    }

    private fun showMenu(anchor: View, prefix: String, picked: (String) -> Unit) {
        // The extras are named by the prefix, as serverIds and serverLabels; a missing list counts
        // as empty and gives an empty menu.
        val ids = intent.getStringArrayListExtra("${prefix}Ids").orEmpty()
        val labels = intent.getStringArrayListExtra("${prefix}Labels").orEmpty()
        PopupMenu(this, anchor).apply {
            // Each item's id is its list index, which the click handler maps back into ids; a
            // label with no matching id does nothing when picked.
            labels.forEachIndexed { index, label -> menu.add(0, index, index, label) }
            setOnMenuItemClickListener { item -> ids.getOrNull(item.itemId)?.let(picked); true }
        }.show()
    }

    /** Returns the position and duration (ms) and why the player closed. */
    fun finishWithResult(reason: String?, message: String? = null) {
        // A second call after finish, such as an error after Back, is ignored, so the first result
        // stands.
        if (isFinishing) return
        val data = Intent()
        player?.let { controller ->
            data.putExtra("position", controller.currentPosition)
            // Duration is left out while unknown, so the caller sees no duration extra rather than
            // C.TIME_UNSET.
            if (controller.duration != C.TIME_UNSET) data.putExtra("duration", controller.duration)
        }
        reason?.let { data.putExtra("reason", it) }
        message?.let { data.putExtra("message", it) }
        // RESULT_OK even for errors and Back; reason tells the caller what happened.
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onStop() {
        // With no connected controller the previously stored value is kept.
        player?.let { mediaRepository.playImmediately = it.isPlaying }
        super.onStop()
    }

    override fun onDestroy() {
        progressJob?.cancel()
        // releaseFuture releases a connected controller or cancels a pending connection, and
        // nulling player turns later ?. calls into no-ops.
        mediaControllerFuture?.let { MediaController.releaseFuture(it) }
        mediaControllerFuture = null
        player = null
        // Cleared only if the registry still points here, so a newer PlayerActivity that
        // registered meanwhile stays registered.
        if (PlayerRegistry.activityReference()?.get() === this) PlayerRegistry.setActivityReference(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Ten seconds per double tap, in ms.
         */
        const val SEEK_STEP_MS = 10_000L
        const val HIDE_DELAY_MS = 3_000L
        const val OVERLAY_DELAY_MS = 300L
    }
}
