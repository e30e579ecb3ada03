// Stand-in for Expo's ReactActivityDelegateWrapper (Expo is not served as a library here). With no
// Expo modules to notify, it is the wrapped delegate's plain React Native delegate.
package expo.modules

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

class ReactActivityDelegateWrapper(
    activity: ReactActivity,
    private val isNewArchitectureEnabled: Boolean,
    delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, delegate.mainComponentName) {
    override fun isFabricEnabled() = isNewArchitectureEnabled
}
