package dev.dordatec.nextplayer.feature.player

import androidx.lifecycle.ViewModelStore
import androidx.activity.ComponentActivity

/**
 * The returned lambda runs viewModelStore anew on every call; nothing is cached.
 */
fun ComponentActivity.ViewModelStoreProvider(): () -> ViewModelStore = { viewModelStore }
