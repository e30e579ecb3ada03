/*
 * Hosts the ExoPlayer behind a MediaSession that PlayerActivity's controller connects to. onCreate
 * injects the use cases, builds the player on a data source factory that applies PlayerRegistry's
 * current headers, and accepts every controller with the default commands plus the two
 * skip-silence custom commands. A listener saves the volume of the item being left on each media
 * item transition, and onDestroy saves it once more before releasing player and session.
 */
package dev.dordatec.nextplayer.feature.player.service

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.player.PlayerRegistry
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.internal.managers.ServiceComponentManager
import media.MediaControllerUtils
import service.PlayerServiceInjector
import usecases.MediaUseCases
import usecases.PlayerUseCases

/** The media session the integrated player's controller connects to. */
@OptIn(UnstableApi::class)
class PlayerService : MediaSessionService() {
    @JvmField var playerUseCases: PlayerUseCases? = null
    @JvmField var mediaUseCases: MediaUseCases? = null
    private var mediaSession: MediaSession? = null
    private var currentMediaId: String? = null

    /**
     * Injection precedes super.onCreate, as Hilt requires for services.
     */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as PlayerServiceInjector).injectPlayerService(this)
        super.onCreate()
        // Every request reads the headers anew, so a source change brings its own.
        val dataSourceFactory = DataSource.Factory {
            // DefaultDataSource also serves local and content uris, so the headers apply only to
            // the HTTP requests.
            DefaultDataSource.Factory(this, DefaultHttpDataSource.Factory().setDefaultRequestProperties(PlayerRegistry.requestHeaders())).createDataSource()
        }
        val player = ExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory)).build()
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // Saves before updating currentMediaId, so the volume lands on the item being
                // left: moving from a to b saves under a.
                saveVolume(player)
                currentMediaId = mediaItem?.mediaId
            }
        })
        mediaSession = MediaSession.Builder(this, player).setCallback(object : MediaSession.Callback {
            override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
                // Every controller is accepted, with the default session commands plus the two
                // skip-silence commands that onCustomCommand answers.
                val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                    .add(SessionCommand(MediaControllerUtils.SET_SKIP_SILENCE, Bundle.EMPTY))
                    .add(SessionCommand(MediaControllerUtils.GET_SKIP_SILENCE, Bundle.EMPTY)).build()
                return MediaSession.ConnectionResult.AcceptedResultBuilder(session).setAvailableSessionCommands(commands).build()
            }

            override fun onCustomCommand(session: MediaSession, controller: MediaSession.ControllerInfo, customCommand: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
                // Any custom command other than SET only reports the current state, which is how
                // GET is answered.
                if (customCommand.customAction == MediaControllerUtils.SET_SKIP_SILENCE) player.skipSilenceEnabled = args.getBoolean(MediaControllerUtils.ENABLED)
                // Answers at once with the player's current skip-silence flag under ENABLED, after
                // any change.
                return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS, Bundle().apply { putBoolean(MediaControllerUtils.ENABLED, player.skipSilenceEnabled) }))
            }
        }).build()
    }

    /** Saves the volume of the media the player is leaving. */
    private fun saveVolume(player: Player) {
        // Nothing is saved before the first transition sets an id, or after a transition to no
        // item.
        val id = currentMediaId ?: return
        // Skipped when injection left the use cases null.
        mediaUseCases?.saveVolume(id, player.volume)
    }

    /**
     * Every controller gets the same session, or null after onDestroy.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = mediaSession

    override fun onDestroy() {
        mediaSession?.run {
            // Saves the volume of the item still playing, which no transition has saved.
            saveVolume(player)
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }
}
