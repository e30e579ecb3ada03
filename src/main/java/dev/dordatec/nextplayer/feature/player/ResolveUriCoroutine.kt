/*
 * Prepares the controller, awaits its future and plays the URI; returns silently if no future was
 * set.
 */
package dev.dordatec.nextplayer.feature.player

import android.net.Uri
import extensions.playUri
import kotlinx.coroutines.guava.await

suspend fun PlayerActivity.resolveUriCoroutine(uri: Uri) {
    prepareController()
    val future = mediaControllerFuture ?: return
    val controller = future.await()
    if (controller != null) {
        playUri(controller, uri)
    }
}
