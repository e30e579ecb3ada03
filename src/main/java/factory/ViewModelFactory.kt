/*
 * Holds a SavedStateFactory, the player use cases, a context and a dispatcher together;
 * PlayerViewModel receives one, and it has no behavior of its own.
 */
package factory

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import usecases.PlayerUseCases

class ViewModelFactory(val savedStateFactory: SavedStateFactory, val playerUseCases: PlayerUseCases, val context: Context, val dispatcher: CoroutineDispatcher)
