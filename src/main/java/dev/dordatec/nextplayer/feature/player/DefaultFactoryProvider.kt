package dev.dordatec.nextplayer.feature.player

import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity

/**
 * The returned lambda runs defaultViewModelProviderFactory anew on every call; nothing is cached.
 */
fun ComponentActivity.DefaultFactoryProvider(): () -> ViewModelProvider.Factory = { defaultViewModelProviderFactory }
