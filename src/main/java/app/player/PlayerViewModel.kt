/*
 * Holds the injected use cases and factory for PlayerActivity, which reaches the media repository
 * through mediaRepository, a pass-through to the media use cases.
 */
package app.player

import androidx.lifecycle.ViewModel
import factory.ViewModelFactory
import usecases.MediaUseCases
import usecases.PlayerUseCases

class PlayerViewModel(
    val mediaUseCases: MediaUseCases,
    val playerUseCases: PlayerUseCases,
    val viewModelFactory: ViewModelFactory,
) : ViewModel() {
    val mediaRepository get() = mediaUseCases.repository
}
