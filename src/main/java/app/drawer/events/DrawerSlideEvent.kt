/*
 * Reports drawer slide progress to React Native; each event keeps the offset it was built with and
 * sends it under the key offset.
 */
package app.drawer.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class DrawerSlideEvent(
  viewTag: Int,
  surfaceId: Int,
  val offset: Float,
) : Event<DrawerSlideEvent>(surfaceId, viewTag) {
  override fun getEventName(): String = EVENT_NAME

  override fun getEventData(): WritableMap =
    Arguments.createMap().apply {
      // WritableMap has no float setter, so the Float is widened to Double.
      putDouble("offset", offset.toDouble())
    }

  companion object {
    const val EVENT_NAME = "topDrawerSlide"
  }
}
