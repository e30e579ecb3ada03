/*
 * Creates the app's preferences DataStore backed by the file app_preferences, with its work
 * running in the given scope moved onto the given dispatcher.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

/** The app's preferences store, in its own file. */
object PreferencesDataStoreFactory {
    /**
     * scope + dispatcher keeps the scope's job, so cancelling that scope stops the store, while
     * its file work runs on the dispatcher.
     */
    @JvmStatic fun create(context: Context, dispatcher: CoroutineDispatcher, scope: CoroutineScope): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = scope + dispatcher) { context.preferencesDataStoreFile("app_preferences") }
}
