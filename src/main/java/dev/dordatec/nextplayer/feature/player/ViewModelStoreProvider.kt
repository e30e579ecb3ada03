package dev.dordatec.nextplayer.feature.player

import androidx.lifecycle.X_2
import d.j_2

/**
 * The returned lambda runs q() anew on every call; nothing is cached.
 */
fun dev.dordatec.nextplayer.feature.player.ViewModelStoreProvider(): () -> X_2 = { q() }
