package dev.dordatec.nextplayer.feature.player

import androidx.lifecycle.W_2
import d.j_2

/**
 * The returned lambda runs X() anew on every call; nothing is cached.
 */
fun dev.dordatec.nextplayer.feature.player.DefaultFactoryProvider(): () -> W_2.c_2 = { X() }
