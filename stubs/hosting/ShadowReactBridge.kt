// Robolectric shadow standing in for React Native's JNI bridge library, which doesn't load on the
// JVM: the bridge stays uninitialised, so React Native keeps its markers on the Java side.
// Registered in robolectric.properties.
package hosting

import com.facebook.react.bridge.ReactBridge
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ReactBridge::class)
class ShadowReactBridge {
    companion object {
        @JvmStatic @Implementation fun staticInit() {}
    }
}
