package dev.dordatec.nextplayer.feature.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * defaultViewModelCreationExtras is used only when extrasProducer is null; either runs per call.
 */
fun ComponentActivity.CreationExtrasProvider(extrasProducer: (() -> CreationExtras)?) = { extrasProducer?.invoke() ?: defaultViewModelCreationExtras }
