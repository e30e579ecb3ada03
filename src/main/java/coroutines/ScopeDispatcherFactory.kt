package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher of the application scope. */
object ScopeDispatcherFactory {
    @JvmStatic fun create(): CoroutineDispatcher = Dispatchers.Default
}
