/*
 * Bundles the media and player use cases with a coroutine dispatcher into one holder; it has no
 * behavior of its own.
 */
package factory

import kotlinx.coroutines.CoroutineDispatcher
import usecases.MediaUseCases
import usecases.PlayerUseCases

class SavedStateFactory(val mediaUseCases: MediaUseCases, val playerUseCases: PlayerUseCases, val dispatcher: CoroutineDispatcher)
