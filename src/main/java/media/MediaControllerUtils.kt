/*
 * Wraps speed and skip-silence control for a MediaController: speed uses the controller's standard
 * call, while skip-silence travels as a custom command with its flag under ENABLED, and
 * PlayerService replies with the flag's current value.
 */
package media

import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import kotlinx.coroutines.guava.await

/** Speed and skip-silence on the player behind a MediaController; PlayerService answers the custom commands. */
object MediaControllerUtils {
    const val SET_SKIP_SILENCE = "app.player.SET_SKIP_SILENCE"
    const val GET_SKIP_SILENCE = "app.player.GET_SKIP_SILENCE"
    const val ENABLED = "enabled"

    fun setPlaybackSpeed(controller: MediaController, speed: Float) = controller.setPlaybackSpeed(speed)

    fun setSkipSilenceEnabled(controller: MediaController, enabled: Boolean) {
        controller.sendCustomCommand(SessionCommand(SET_SKIP_SILENCE, Bundle.EMPTY), Bundle().apply { putBoolean(ENABLED, enabled) })
    }

    /**
     * Suspends until the session replies; a reply without ENABLED yields false.
     */
    suspend fun isSkipSilenceEnabled(controller: MediaController): Boolean =
        controller.sendCustomCommand(SessionCommand(GET_SKIP_SILENCE, Bundle.EMPTY), Bundle.EMPTY).await().extras.getBoolean(ENABLED)
}
