/*
 * Reports a drawer closing in the view with this tag to React Native under topDrawerClose, with an
 * empty payload.
 */
package app.drawer.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

/**
 * Takes viewTag first but passes surfaceId first to Event.
 */
class DrawerCloseEvent(
  viewTag: Int,
  surfaceId: Int,
) : Event<DrawerCloseEvent>(surfaceId, viewTag) {
  override fun getEventName(): String = EVENT_NAME

  override fun getEventData(): WritableMap = Arguments.createMap()

  companion object {
    const val EVENT_NAME = "topDrawerClose"
  }
}
