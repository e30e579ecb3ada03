package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The player's preferences store. */
class PlayerPreferences(val dataStore: DataStore<Preferences>)
