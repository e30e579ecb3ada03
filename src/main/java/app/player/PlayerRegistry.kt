/*
 * Holds process-wide state shared by the player's two sides: PlayerActivity puts itself here in
 * onCreate and removes itself in onDestroy only if it is still the one stored, reads the
 * server-request and progress listeners to report picks and playback, and PlayerService reads the
 * request headers each time it opens a data source.
 */
package app.player

import dev.dordatec.nextplayer.feature.player.PlayerActivity
import java.lang.ref.WeakReference

/**
 * Hands the bridge's listeners and request headers to the integrated player, and the open player
 * back to the bridge.
 */
object PlayerRegistry {
    private var progressListener: ((Long, Long) -> Unit)? = null
    private var serverRequestListener: ((String) -> Unit)? = null
    private var requestHeaders: Map<String, String> = emptyMap()
    /**
     * Weak, so an activity that was destroyed without being cleared can still be
     * garbage-collected.
     */
    private var activityReference: WeakReference<PlayerActivity>? = null

    fun setProgressListener(listener: ((Long, Long) -> Unit)?) { progressListener = listener }
    fun progressListener() = progressListener
    fun setServerRequestListener(listener: ((String) -> Unit)?) { serverRequestListener = listener }
    fun serverRequestListener() = serverRequestListener
    fun setRequestHeaders(headers: Map<String, String>) { requestHeaders = headers }
    fun requestHeaders() = requestHeaders
    fun setActivityReference(reference: WeakReference<PlayerActivity>?) { activityReference = reference }
    fun activityReference() = activityReference
}
