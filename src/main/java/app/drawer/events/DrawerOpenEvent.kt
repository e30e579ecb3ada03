/*
 * Reports a drawer opening in the view with this tag to React Native under topDrawerOpen, with an
 * empty payload.
 */
package app.drawer.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

/**
 * The parameter order differs from Event, which receives surfaceId first.
 */
class DrawerOpenEvent(
  viewTag: Int,
  surfaceId: Int,
) : Event<DrawerOpenEvent>(surfaceId, viewTag) {
  override fun getEventName(): String = EVENT_NAME

  override fun getEventData(): WritableMap = Arguments.createMap()

  companion object {
    const val EVENT_NAME = "topDrawerOpen"
  }
}
