package dev.dordatec.nextplayer.feature.player

import android.net.Uri
import app.player.MimeTypeResolver
import n0.C_2
import n0.I_2
import y1.F_2

suspend fun PlayerActivity.prepareMediaCoroutine(
    mediaPath: String,
    index: Int,
    localPlayer: F_2,
    startPosition: Long
) {
    val mimeType = MimeTypeResolver.probeMimeType(Uri.parse(mediaPath))
    // The probe suspends, so recheck afterwards: a newer index, a replaced player or a finishing
    // activity drops this stale request.
    if (index != this.currentIndex || this.player !== localPlayer || this.isFinishing) return
    val mediaItem = C_2.c_2()
        .j(mediaPath)
        .e(mimeType)
        .c(mediaPath)
        .d(I_2.b_2().q0(playerApi.title).J())
        .a()
    localPlayer.M0(mediaItem, startPosition)
    localPlayer.c()
    localPlayer.g()
}
