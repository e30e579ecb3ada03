package preferences

import androidx.datastore.core.DataStore

/** The app's preferences store. */
class Preferences(val dataStore: DataStore<androidx.datastore.preferences.core.Preferences>)
