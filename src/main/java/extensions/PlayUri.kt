package extensions

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import dev.dordatec.nextplayer.feature.player.PlayerActivity
import dev.dordatec.nextplayer.feature.player.prepareItemsCoroutine
import dev.dordatec.nextplayer.feature.player.prepareMediaCoroutine
import dev.dordatec.nextplayer.feature.player.readVolumeCoroutine

/** The app's own launch probes the stream type; any other launch plays the uri as it comes. */
suspend fun PlayerActivity.playUri(controller: MediaController, uri: Uri) {
    if (intent.getBooleanExtra("pelnobex", false)) {
        prepareMediaCoroutine(uri.toString(), currentIndex, controller, intentStartMs ?: 0L)
    } else {
        prepareItemsCoroutine(listOf(MediaItem.Builder().setUri(uri).setMediaId(uri.toString()).build()), 0)
    }
    readVolumeCoroutine()
}
