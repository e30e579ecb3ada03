/*
 * Bridges a React Native JavaScript layer to Android video playback, either through an in-app
 * player activity or by handing the stream to an external player, and reports how playback ended
 * through one stored promise. Only one playback request is tracked at a time: pending holds its
 * promise and pendingRequest its request code. Whichever of onActivityResult, the delayed check in
 * onHostResume, onHostDestroy or a launch failure ends the request first clears both. While the
 * in-app player runs, callbacks registered in PlayerRegistry forward progress and server-change
 * requests to JavaScript as device events. Other methods retarget the running player, probe a URL
 * for video, and open downloads.
 */
package app.pelnobex.witcher

import app.player.PlayerRegistry

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock

import androidx.core.content.FileProvider

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import dev.dordatec.nextplayer.feature.player.PlayerActivity

import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONArray
import org.json.JSONObject

/**
 * The opt-in applies to every member of the class, so calls into media3 APIs marked unstable
 * compile without per-call annotations.
 */
@OptIn(androidx.media3.common.util.UnstableApi::class)
class PlayerBridge(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context), ActivityEventListener, LifecycleEventListener {
    /**
     * Rotates through 8500..9500 for external launches; the first launch uses 8501, and the launch
     * after 9500 uses 8500.
     */
    private var requestCode = 8500
    /**
     * Zero means no request is pending, 8432 marks the in-app player, and any other value is the
     * code of an external launch.
     */
    private var pendingRequest = 0
    private var pending: Promise? = null
    /**
     * Set when the host pauses during an external launch, so onHostResume can tell a return from
     * the other app apart from an ordinary resume.
     */
    private var externalAway = false
    /**
     * True only when the preferred package was started directly with startActivity, which delivers
     * no activity result.
     */
    private var externalAsd = false
    /**
     * Launch time from elapsedRealtime, used to flag returns within 3 seconds as earlyReturn.
     */
    private var externalStartedAt = 0L
    /**
     * Checked again inside the delayed resume callback, so a pause within those 500 ms cancels the
     * synthetic result.
     */
    private var hostActive = true
    /**
     * Runs the delayed resume check on the main thread; onHostDestroy removes every queued
     * callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered at construction so activity results and host lifecycle events reach this module
     * for its whole life.
     */
    init { context.addActivityEventListener(this); context.addLifecycleEventListener(this) }
    override fun getName() = "PelnobexPlayer"

    @ReactMethod
    fun changeIntegratedSource(url: String, headers: ReadableMap, serverId: String, promise: Promise) {
        // PlayerRegistry keeps only a weak reference, so the call is rejected once the player
        // activity is gone.
        val activity = getActivityRef()?.get() ?: return promise.reject("PLAYER_CLOSED", "المشغل مغلق")
        val validHeaders = mutableMapOf<String, String>()
        try {
            // require throws when the scheme is not https, and the catch below turns that into
            // INVALID_SOURCE before the UI thread is touched.
            require(Uri.parse(url).scheme == "https")
            // Only these three header names are copied; a value containing CR or LF makes require
            // throw, which rejects the whole call.
            listOf("Referer","Origin","User-Agent").forEach { key -> if (headers.hasKey(key) && !headers.isNull(key)) headers.getString(key)?.also { v ->
                require(!v.contains('\r') && !v.contains('\n'))
                validHeaders[key] = v
            } }
        } catch (e: Exception) { return promise.reject("INVALID_SOURCE", e) }
        // changeSource runs on the UI thread, and the promise settles there, after the switch
        // succeeds or throws.
        activity.runOnUiThread {
            try { activity.changeSource(url,validHeaders,serverId); promise.resolve(true) }
            catch (e: Exception) { promise.reject("SOURCE_UNAVAILABLE", e) }
        }
    }


    @ReactMethod
    fun updateIntegratedMenus(url: String, options: ReadableMap, promise: Promise) {
        // Resolves false rather than rejecting when no player is open, so callers can treat this
        // as a best-effort update.
        val activity = getActivityRef()?.get() ?: return promise.resolve(false)
        activity.runOnUiThread {
            val activityUri = activity.intent.data?.toString()
            // Menus are replaced only when the player still shows this URL; a call meant for
            // another video resolves false and changes nothing.
            if (activityUri != url) return@runOnUiThread promise.resolve(false)
            listOf("server", "episode").forEach { prefix ->
                val ids = arrayListOf<String>(); val labels = arrayListOf<String>()
                val source = if (prefix == "server") "servers" else "episodes"
                // Reads at most 2000 entries and skips null maps. A missing id falls back to the
                // entry's index, so entry 3 without an id gets "3". Labels are cut to 100
                // characters and default to empty.
                options.getArray(source)?.let { values -> for (index in 0 until values.size().coerceAtMost(2000)) { val value = values.getMap(index) ?: continue; ids.add(value.getString("id") ?: index.toString()); labels.add(value.getString("label")?.take(100).orEmpty()) } }
                // Overwrites the serverIds, serverLabels, episodeIds and episodeLabels extras that
                // openIntegratedPlayer set at launch; a missing array writes empty lists.
                activity.intent.putStringArrayListExtra("${prefix}Ids", ids).putStringArrayListExtra("${prefix}Labels", labels)
            }
            promise.resolve(true)
        }
    }

    /**
     * Probes on a new thread because playableWorks does blocking network I/O. url wins when it
     * works; otherwise fallback is tried only if it differs, and both failing rejects.
     */
    @ReactMethod fun playable(url: String, fallback: String, promise: Promise) { Thread {
        when { playableWorks(url) -> promise.resolve(url); fallback != url && playableWorks(fallback) -> promise.resolve(fallback); else -> promise.reject("SOURCE_UNAVAILABLE", "الخادم لا يرسل فيديو صالحاً لهذا الجهاز. جرّب خادماً آخر.") }
    }.start() }

    /**
     * The position is forwarded as milliseconds and truncated to Int inside openIntegratedPlayer.
     */
    @ReactMethod fun integrated(url: String, title: String, position: Double, percent: Double, hasNext: Boolean, hasPrevious: Boolean, hasDetails: Boolean, headers: ReadableMap, options: ReadableMap, promise: Promise) {
        val activity = currentActivity ?: return promise.reject("NO_ACTIVITY", "No active Android screen")
        activity.runOnUiThread {
            openIntegratedPlayer(this, promise, options, headers, activity, url, title, position, percent, hasNext, hasPrevious, hasDetails)
        }
    }

    /**
     * Starts an external player for the URL and keeps the promise until a result, a return to the
     * app, or destruction ends the request.
     */
    @ReactMethod fun open(url: String, title: String, position: Double, preferAsd: Boolean, headers: ReadableMap, promise: Promise) {
        val activity=currentActivity ?: return promise.reject("NO_ACTIVITY","No active Android screen")
        // The early check spares a UI-thread hop; the check inside runOnUiThread is the one that
        // counts, since two calls can both pass here before either sets pending.
        if(pending!=null) return promise.reject("BUSY","A player is already open")
        activity.runOnUiThread {
            if(pending!=null) return@runOnUiThread promise.reject("BUSY","A player is already open")
            try{
                val parsedUri=Uri.parse(url)
                // file URIs must still lie inside filesDir after canonicalization, which resolves
                // any ".." segments. They are then wrapped as content URIs under the
                // packageName.playbackfiles FileProvider authority so another app can read them
                // with the grant flag.
                val videoUri=when(parsedUri.scheme){
                    "file"->{val file=File(parsedUri.path!!).canonicalFile; require(file.path.startsWith(context.filesDir.canonicalPath+File.separator)){"File outside app storage"}; FileProvider.getUriForFile(context,"${context.packageName}.playbackfiles",file)}
                    "https","http","content"->parsedUri
                    else->throw IllegalArgumentException("Failed requirement.")
                }
                // Position is truncated and clamped to 0..Int.MAX_VALUE before it becomes an Int
                // extra, so -5.0 becomes 0 and 3e10 becomes 2147483647.
                val intent=Intent(Intent.ACTION_VIEW).setDataAndType(videoUri,"video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra("title",title).putExtra("position",position.toLong().coerceIn(0,Int.MAX_VALUE.toLong()).toInt()).putExtra("return_result",true)
                // Headers are built in two shapes: a Bundle keyed by name, and a flat array
                // alternating name and value, such as Referer, its value, User-Agent, its value.
                val extras=Bundle(); val mxHeaders=ArrayList<String>()
                listOf("Referer","Origin","User-Agent").forEach{key->
                    if(headers.hasKey(key)&&!headers.isNull(key)){
                        val value=headers.getString(key)?:return@forEach; require(!value.contains('\r')&&!value.contains('\n')); extras.putString(key,value); mxHeaders.add(key); mxHeaders.add(value)
                    }
                }
                // The flat array goes under two extra keys and the Bundle under a third, so each
                // shape is present whichever key a player reads.
                intent.putExtra("headers",mxHeaders.toTypedArray()).putExtra("http-header-fields",mxHeaders.toTypedArray()).putExtra("android.media.intent.extra.HTTP_HEADERS",extras)
                // Setting clipData as well as data lets FLAG_GRANT_READ_URI_PERMISSION cover the
                // URI through the clip.
                intent.clipData=ClipData.newRawUri("video",videoUri)
                // getPackageInfo throws for a package that is not installed, which yields null and
                // falls through to the chooser.
                val asdPackage=if(preferAsd)listOf("com.app_mo.splayer").firstOrNull{packageName->try{context.packageManager.getPackageInfo(packageName,0);true}catch(_:Exception){false}}else null
                if(asdPackage!=null){intent.data=videoUri;intent.`package`=asdPackage}
                // All request state is set before launching, so a result or resume arriving
                // afterwards can be matched to this request.
                pending=promise
                requestCode=if(requestCode >= 9500) 8500 else requestCode + 1; pendingRequest=requestCode
                externalAway=false
                externalAsd=asdPackage != null
                externalStartedAt=SystemClock.elapsedRealtime()
                try {
                    // The direct launch asks for no result, so for it only the pause-and-resume
                    // path in onHostPause and onHostResume can settle the promise.
                    if(asdPackage!=null)activity.startActivity(asdIntent(intent,title,videoUri,extras))
                    else activity.startActivityForResult(chooser(this,intent,title,videoUri,extras),requestCode)
                } catch(_:ActivityNotFoundException){
                    // When the direct launch finds no activity, the package and component are
                    // cleared and the chooser is used instead, and externalAsd is reset so the
                    // 3-second earlyReturn rule no longer applies.
                    externalAsd=false
                    intent.component=null; intent.`package`=null; intent.setDataAndType(videoUri,"video/*")
                    activity.startActivityForResult(chooser(this,intent,title,videoUri,extras),requestCode)
                }
            }catch(e:Exception){ pending=null; pendingRequest=0; externalAway=false; promise.reject("PLAYER_UNAVAILABLE","Install ASD Player or another video player, or select the built-in player in settings.",e) }
        }
    }

    override fun onActivityResult(activity: Activity, reqCode: Int, resCode: Int, data: Intent?) {
        // A result whose code is not the pending one, or any result while nothing is pending, is
        // dropped.
        if (reqCode != pendingRequest) return
        // Result from the in-app player. Its position and duration come in milliseconds and are
        // divided by 1000, so 90500 becomes 90.5 seconds.
        if (reqCode == 8432) {
            val promise = pending ?: return
            // The static callbacks are cleared together with pending, so progress events stop once
            // the player reports back.
            pending = null; pendingRequest = 0; progressCallback = null; serverRequest = null
            val result = Arguments.createMap()
            result.putBoolean("hasPosition", data?.hasExtra("position") == true)
            result.putDouble("position", (data?.getLongExtra("position", 0L) ?: 0L)/1000.0)
            result.putDouble("duration", (data?.getLongExtra("duration", 0L) ?: 0L)/1000.0)
            // The reason string sets exactly one of the flags; for "episode", the message extra
            // carries the chosen episode id.
            val reason = data?.getStringExtra("reason")
            result.putBoolean("completed", reason == "complete")
            result.putBoolean("details", reason == "details")
            result.putBoolean("previous", reason == "previous")
            result.putBoolean("next", reason == "next")
            result.putBoolean("error", reason == "error")
            if (reason == "episode") result.putString("episodeId", data?.getStringExtra("message"))
            result.putString("message", data?.getStringExtra("message"))
            promise.resolve(result); return
        }
        // Every other result must match the current external request code.
        if (reqCode != requestCode) return
        val promise=pending?:return; pending=null; pendingRequest=0; externalAway=false
        val result=Arguments.createMap()
        // earlyReturn is true only for a directly launched preferred player that returned
        // canceled, with no data, under 3000 ms after launch; 1200 ms gives true, 3100 ms gives
        // false.
        result.putBoolean("earlyReturn", externalAsd && resCode==Activity.RESULT_CANCELED && data==null && SystemClock.elapsedRealtime()-externalStartedAt<3_000)
        result.putInt("resultCode",resCode)
        result.putBoolean("hasPosition",data?.hasExtra("position")==true)
        // Reading the raw extra as Number accepts both Int and Long values before the
        // milliseconds-to-seconds division.
        result.putDouble("position",((data?.extras?.get("position") as? Number)?.toDouble()?:0.0)/1000.0)
        result.putDouble("duration",((data?.extras?.get("duration") as? Number)?.toDouble()?:0.0)/1000.0)
        result.putBoolean("completed",data?.getStringExtra("end_by")=="playback_completion")
        // RESULT_FIRST_USER is reported as an error; other codes pass through only as resultCode.
        result.putBoolean("error", resCode == Activity.RESULT_FIRST_USER)
        promise.resolve(result) }
    override fun onNewIntent(intent: Intent) {}
    // ASD Player is started without a result, so returning to the app ends the playback
    override fun onHostResume() { hostActive = true; val current=pending ?: return; if(externalAway && pendingRequest != 8432) handler.postDelayed({ if(hostActive && pending===current && externalAway && pendingRequest != 8432){ pending=null; pendingRequest=0; externalAway=false; current.resolve(Arguments.createMap().apply{putBoolean("returned",true);putBoolean("earlyReturn",externalAsd && SystemClock.elapsedRealtime()-externalStartedAt<3_000);putBoolean("hasPosition",false)}) } }, 500) }
    /**
     * Only external requests are marked away; the in-app player uses 8432 and settles through
     * onActivityResult.
     */
    override fun onHostPause() { hostActive = false; if(pendingRequest != 0 && pendingRequest != 8432) externalAway=true }
    /**
     * Cancels any queued resume check, rejects the open promise and clears every piece of request
     * and static state, so a later request starts fresh.
     */
    override fun onHostDestroy() { handler.removeCallbacksAndMessages(null); pending?.reject("PLAYER_CLOSED","Android screen closed"); pending = null; pendingRequest = 0; externalAway = false; progressCallback = null; serverRequest = null }
    /**
     * No-op listener hooks; events are emitted straight through RCTDeviceEventEmitter whatever
     * listeners are registered.
     */
    @ReactMethod fun addListener(name: String) {}
    @ReactMethod fun removeListeners(count: Double) {}
    /**
     * Resolves a file URI string when a crash report exists and null otherwise.
     */
    @ReactMethod fun crashReport(promise: Promise) { val file = File(context.filesDir, "reports/last-crash.txt"); promise.resolve(if (file.exists()) Uri.fromFile(file).toString() else null) }
    /**
     * Fire-and-forget: nothing happens when no player activity is registered.
     */
    @ReactMethod fun integratedServerError(message: String) { val activity=getActivityRef()?.get()?:return; activity.runOnUiThread { activity.showServerError(message) } }
    /**
     * Accepts only http and https, and resolves true once the chooser starts, not when a download
     * finishes.
     */
    @ReactMethod fun download(url: String, title: String, promise: Promise) { val activity = currentActivity ?: return promise.reject("NO_ACTIVITY", "No active Android screen"); activity.runOnUiThread { try { val parsed=Uri.parse(url); require(parsed.scheme in listOf("https","http")); val intent = Intent(Intent.ACTION_VIEW).setDataAndType(parsed, "video/mp4").putExtra("title", title); activity.startActivity(Intent.createChooser(intent, "اختر مدير التنزيل")); promise.resolve(true) } catch (e: Exception) { promise.reject("DOWNLOAD_MANAGER_UNAVAILABLE", "No compatible download manager installed", e) } } }
    /**
     * Companion state is static, so the callbacks below are shared across module instances and
     * live outside any single bridge.
     */
    companion object {
        private fun openIntegratedPlayer(bridge: PlayerBridge, promise: Promise, options: ReadableMap, headers: ReadableMap, activity: Activity, uri: String, title: String, positionMillis: Double, percent: Double, hasNext: Boolean, hasPrevious: Boolean, hasDetails: Boolean) {
            // Called on the UI thread, where the pending check and assignment cannot interleave
            // with open.
            if(bridge.pending!=null) promise.reject("BUSY","A player is already open")
            else try {
                bridge.pending = promise
                // 8432 is also the request code passed to startActivityForResult below, which lets
                // onActivityResult and the lifecycle hooks recognize the in-app player.
                bridge.pendingRequest = 8432
                serverRequest = { id -> bridge.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("PelnobexServerRequested", Arguments.createMap().apply { putString("id", id) }) }
                val servers = arrayListOf<String>(); val serverLabels = arrayListOf<String>()
                // Servers are capped at 40 entries and episodes at 2000; a missing label becomes a
                // numbered default using index + 1.
                options.getArray("servers")?.let { values -> for (index in 0 until values.size().coerceAtMost(40)) { val value = values.getMap(index) ?: continue; servers.add(value.getString("id") ?: index.toString()); serverLabels.add((value.getString("label")?.take(100)) ?: "الخادم ${index + 1}") } }
                // Progress arrives in milliseconds and is emitted to JavaScript in seconds.
                progressCallback = { position, duration -> bridge.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("PelnobexPlaybackProgress", Arguments.createMap().apply { putDouble("position", position / 1000.0); putDouble("duration", duration / 1000.0) }) }
                val requestHeaders = Bundle()
                val episodes = arrayListOf<String>(); val episodeLabels = arrayListOf<String>()
                options.getArray("episodes")?.let { values -> for (index in 0 until values.size().coerceAtMost(2000)) { val value = values.getMap(index) ?: continue; episodes.add(value.getString("id") ?: index.toString()); episodeLabels.add((value.getString("label")?.take(100)) ?: "الحلقة ${index + 1}") } }
                listOf("Referer","Origin","User-Agent").forEach { key -> if (headers.hasKey(key) && !headers.isNull(key)) headers.getString(key)?.also { value -> require(!value.contains('\r') && !value.contains('\n')); requestHeaders.putString(key, value) } }
                // Listeners and headers are registered before the activity starts, so they are in
                // place when it begins playback.
                PlayerRegistry.setProgressListener(progressCallback)
                PlayerRegistry.setServerRequestListener(serverRequest)
                PlayerRegistry.setRequestHeaders(requestHeaders.keySet().associateWith { key -> requestHeaders.getString(key) ?: "" })
                // design falls back to "classic" when the key is missing, null or unreadable as a
                // string.
                val design = if (options.hasKey("design") && !options.isNull("design")) options.getString("design") ?: "classic" else "classic"
                activity.startActivityForResult(Intent(activity, PlayerActivity::class.java).setData(Uri.parse(uri)).putExtra("pelnobex", true).putExtra("uri", uri).putExtra("title", title).putExtra("position", positionMillis.toInt()).putExtra("percent", percent).putExtra("hasNext", hasNext).putExtra("hasPrevious", hasPrevious).putExtra("hasDetails", hasDetails).putExtra("anime", options.hasKey("anime") && options.getBoolean("anime")).putExtra("design", design).putExtra("requestHeaders", requestHeaders).putStringArrayListExtra("serverIds", servers).putStringArrayListExtra("serverLabels", serverLabels).putStringArrayListExtra("episodeIds", episodes).putStringArrayListExtra("episodeLabels", episodeLabels), 8432)
            } catch(e: Exception) { bridge.pending = null; bridge.pendingRequest = 0; serverRequest = null; progressCallback = null; promise.reject("PLAYER_UNAVAILABLE", e) }
        }
        /**
         * Held from launch until a result, onHostDestroy or a launch failure clears them.
         */
        private var progressCallback: ((Long, Long) -> Unit)? = null
        private var serverRequest: ((String) -> Unit)? = null
        fun getActivityRef(): WeakReference<PlayerActivity>? = PlayerRegistry.activityReference()
        /**
         * Copies the base intent, aims it at the preferred package, and adds a one-entry "Auto"
         * qualities JSON plus the headers as a JSON array of name and value objects.
         */
        private fun asdIntent(base: Intent, title: String, uri: Uri, headers: Bundle): Intent = Intent(base).setPackage("com.app_mo.splayer").apply {
            putExtra("anime_title", title); putExtra("qualities", JSONArray().put(JSONObject().put("title","Auto").put("url",uri.toString())).toString()); putExtra("default_quality",0)
            val jsonHeaders = JSONArray(); headers.keySet().forEach { key -> jsonHeaders.put(JSONObject().put("name",key).put("value",headers.getString(key))) }
            putExtra("headers", jsonHeaders.toString())
        }

        /**
         * When the preferred player resolves, it is excluded from the chooser list and re-added as
         * an initial intent, so it appears once and carries its own JSON extras.
         */
        private fun chooser(bridge: PlayerBridge, base: Intent, title: String, uri: Uri, headers: Bundle): Intent { val asd = asdIntent(base, title, uri, headers); val handler = asd.resolveActivity(bridge.context.packageManager); return Intent.createChooser(base, "اختر مشغل الفيديو").apply { if (handler != null) { putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, arrayOf<Parcelable>(handler)); putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(asd.setComponent(handler))) } } }
        // Requests the first byte and checks that the server answers with a video
        private fun playableWorks(url: String): Boolean { var connection: HttpURLConnection? = null; return try { val parsed=URL(url); if(parsed.protocol!="https") return false; connection=parsed.openConnection() as HttpURLConnection; connection.connectTimeout=8_000; connection.readTimeout=8_000; connection.setRequestProperty("Range","bytes=0-0"); val code=connection.responseCode; val type=connection.contentType.orEmpty(); code in 200..299 && (type.startsWith("video/") || type.startsWith("application/octet-stream") || type.contains("mpegurl")) } catch(_:Exception){false} finally { connection?.disconnect() } }
    }

}
