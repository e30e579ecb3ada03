package dev.dordatec.nextplayer.feature.player

import d.j_2
import l0.a_2

/**
 * n() is used only when extrasProducer is null; either runs per call.
 */
fun dev.dordatec.nextplayer.feature.player.CreationExtrasProvider(extrasProducer: (() -> a_2)?) = { extrasProducer?.invoke() ?: n() }
