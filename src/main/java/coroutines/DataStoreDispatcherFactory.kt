package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the data stores read and write on. */
object DataStoreDispatcherFactory {
    @JvmStatic fun create(): CoroutineDispatcher = Dispatchers.IO
}
