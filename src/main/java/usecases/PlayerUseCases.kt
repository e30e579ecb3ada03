/*
 * Groups the app's preference store with the player's own preference store.
 */
package usecases

import preferences.PlayerPreferences
import preferences.Preferences

class PlayerUseCases(val preferences: Preferences, val playerPreferences: PlayerPreferences)
