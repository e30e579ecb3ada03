package dev.dordatec.nextplayer.feature.player

import android.content.Intent

/** What the launching intent says of the media: its start position (ms) and title. */
class PlayerApi(intent: Intent) {
    val position: Int? = if (intent.hasExtra("position")) intent.getIntExtra("position", 0) else null
    val title: String? = intent.getStringExtra("title")
}
