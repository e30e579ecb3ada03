/*
 * Downloads an update APK into the app's cache, verifies it, and opens it in the system installer,
 * all callable from JavaScript as a React Native module. download runs on its own thread and
 * streams into a partial file while hashing and sending progress events. It then checks the
 * length, the SHA-256, the package name, the version code and the signing certificates, and only
 * after that renames the partial file to the fixed APK path. install reads only that path, so it
 * depends on an earlier download that succeeded. The downloading flag stops a second download from
 * starting while one is running.
 */
package app.pelnobex.witcher

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean

/** Android application updater native module implementation. */
class AppUpdater(private val ctx: ReactApplicationContext) : ReactContextBaseJavaModule(ctx) {
    /**
     * download sets this with compareAndSet on entry and clears it in its finally block, so at
     * most one download thread runs at a time. A rejected second call leaves the partial and APK
     * files alone.
     */
    private val downloading = AtomicBoolean(false)
    override fun getName() = "PelnobexUpdater"
    /**
     * The getter builds a new File on each access. download writes here only after every check
     * passes, and install reads from here.
     */
    private val apk get() = File(ctx.cacheDir, "updates/PELNOBEX-update.apk")

    /** Downloads the APK on a background thread, checking size and SHA-256 before keeping it. */
    @ReactMethod fun download(address: String, sha: String, size: Double, code: Int, promise: Promise) {
        if (!downloading.compareAndSet(false, true)) return promise.reject("UPDATE_BUSY", "جاري تحميل التحديث")
        Thread {
            // The partial file is in the same folder as the final APK, so the later renameTo stays
            // within one directory. The catch deletes it on any failure.
            val temp = File(ctx.cacheDir, "updates/download.part"); var connection: HttpURLConnection? = null
            try {
                val url = URL(address)
                // Host and path are limited before any connection opens. A failed require throws
                // IllegalArgumentException, and the catch turns it into an UPDATE_DOWNLOAD
                // rejection.
                require(url.protocol == "https" && url.host == "app-host.example")
                require(url.path.startsWith("/downloads/") && url.path.endsWith(".apk"))
                // size arrives from JS as a Double and must be between 100,000 and 250,000,000
                // bytes. sha must be exactly 64 hex characters.
                require(sha.matches(Regex("[a-fA-F0-9]{64}")) && size in 100_000.0..250_000_000.0)
                temp.parentFile!!.mkdirs(); connection = (url.openConnection() as HttpURLConnection).apply { connectTimeout = 15000; readTimeout = 30000 }
                if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IllegalArgumentException("تعذر تحميل التحديث"); val digest = MessageDigest.getInstance("SHA-256")
                val downloaded = connection.inputStream.use { input -> FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(65536); var total = 0L; var lastEmit = 0L
                    while (true) { val read = input.read(buffer); if (read < 0) break; total += read
                        // The running total is checked against size before the chunk is written.
                        // For example, with size 200,000 the read that brings total to 200,001
                        // throws.
                        if (total > size.toLong()) throw IllegalArgumentException("حجم التحديث غير صحيح"); digest.update(buffer, 0, read); output.write(buffer, 0, read)
                        // Progress events go out at most once every 250 ms, and fraction is total
                        // divided by size, so 50,000 of 200,000 bytes gives 0.25. A final event at
                        // 1.0 is not guaranteed.
                        if (System.currentTimeMillis() - lastEmit > 250) { lastEmit = System.currentTimeMillis(); ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("PelnobexUpdateProgress", Arguments.createMap().apply { putDouble("fraction", total / size) }) }
                    }; total } }
                // Each digest byte becomes two lowercase hex digits. The comparison below ignores
                // case, so an uppercase sha from JS still matches.
                val actualSha = digest.digest().joinToString("") { "%02x".format(it) }
                // A body shorter than size passes the loop's check, so the exact length is
                // confirmed here.
                if (downloaded != size.toLong() || !actualSha.equals(sha, true)) throw IllegalArgumentException("فشل التحقق من ملف التحديث. أعد المحاولة.")
                // verify runs before the old APK is deleted, so a rejected file leaves the
                // previous APK in place. Deleting first clears the target for renameTo.
                verify(temp, code); apk.delete(); require(temp.renameTo(apk)); promise.resolve(true)
            } catch (e: Exception) { temp.delete(); promise.reject("UPDATE_DOWNLOAD", e.message, e) }
            finally { connection?.disconnect(); downloading.set(false) }
        }.start()
    }

    /** Opens the installer, or the unknown-sources settings when installs are not yet allowed. */
    @ReactMethod fun install(promise: Promise) {
        // An activity is required because both the settings screen and the installer are started
        // from it.
        val activity = currentActivity ?: return promise.reject("NO_ACTIVITY", "افتح التطبيق أولاً")
        activity.runOnUiThread {
            try { if (!apk.exists()) throw IllegalArgumentException("حمّل التحديث أولاً")
                when {
                    // Before Android 8.0 there is no per-app install permission to check, so this
                    // case falls through to the installer.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> Unit
                    !ctx.packageManager.canRequestPackageInstalls() -> {
                        activity.startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${ctx.packageName}")))
                        // Resolves false instead of rejecting, which lets JS tell a pending
                        // permission grant apart from an error and call install again.
                        return@runOnUiThread promise.resolve(false)
                    }
                }
                // getUriForFile throws if no provider with this authority covers the file, and the
                // catch then rejects with UPDATE_INSTALL.
                val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.playbackfiles", apk)
                activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                promise.resolve(true)
            } catch (e: Exception) { promise.reject("UPDATE_INSTALL", e.message, e) }
        }
    }

    /**
     * Resolves the constant 29, the same number verify uses as its floor, so an accepted update
     * needs a version code of at least 30.
     */
    @ReactMethod fun versionCode(promise: Promise) = promise.resolve(29)
    /**
     * These no-op methods let the JS event emitter subscribe to PelnobexUpdateProgress.
     */
    @ReactMethod fun addListener(@Suppress("UNUSED_PARAMETER") name: String) {}
    @ReactMethod fun removeListeners(@Suppress("UNUSED_PARAMETER") count: Int) {}

    /** Checks that the APK has this app's package, the expected newer version code and the same signing certificates. */
    @Synchronized private fun verify(file: File, expectedCode: Int) {
        // GET_SIGNATURES is used for both the archive and the installed app, so the two signature
        // lists can be compared.
        val pm = ctx.packageManager; val flags = PackageManager.GET_SIGNATURES
        val info = pm.getPackageArchiveInfo(file.path, flags) ?: throw IllegalStateException("ملف التحديث غير صالح")
        val current = pm.getPackageInfo(ctx.packageName, flags)
        require(info.packageName == ctx.packageName) { "حزمة التحديث لا تطابق التطبيق" }
        @Suppress("DEPRECATION") val code = info.versionCode
        // expectedCode comes from JS, and the archive's own code must equal it and be above 29.
        // Expected 30 with archive 30 passes, and archive 29 fails.
        require(code == expectedCode && code > 29) { "إصدار التحديث غير صالح" }
        val signFrom = current.signatures?.map { it.toCharsString() }?.toSet(); val signTo = info.signatures?.map { it.toCharsString() }?.toSet()
        // Certificates are compared as sets of their char strings. A null or empty installed set
        // fails, so an empty-to-empty match never passes.
        require(signFrom != null && signFrom.isNotEmpty() && signFrom == signTo) { "توقيع التحديث لا يطابق التطبيق" }
    }
}
