// Stand-in for Firebase Cloud Messaging's message (see FirebaseMessaging): the pushed data pairs.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet().associateWith { bundle.getString(it).orEmpty() }
}
