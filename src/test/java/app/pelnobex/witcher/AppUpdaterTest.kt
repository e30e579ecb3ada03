/*
 * Robolectric tests of AppUpdater's download, versionCode and install methods against a local
 * HTTPS server. Each test starts the app, wraps it in a RecordingReactContext so progress events
 * are captured, and makes the installed package report the certificate that the test APKs are
 * signed with. APKs are built during the test with aapt and jarsigner, served over HTTPS, and each
 * call settles through a RecordingPromise that the test awaits while the main looper runs.
 */
package app.pelnobex.witcher

import android.content.Intent
import android.content.pm.Signature
import android.provider.Settings
import com.facebook.react.bridge.ReadableMap
import java.io.File
import java.security.KeyStore
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppUpdaterTest {
    private lateinit var app: MainApplication
    private lateinit var context: RecordingReactContext
    private lateinit var updater: AppUpdater
    /**
     * Nullable because a test may start no server; tearDown closes the one that was started last.
     */
    private var server: LocalHttps? = null
    /**
     * The cache subdirectory where the updater leaves its partial and finished downloads.
     */
    private val updates get() = File(app.cacheDir, "updates")

    @Before fun setUp() {
        app = startApp()
        context = RecordingReactContext(app)
        updater = AppUpdater(context)
        // The device's part: the installed app is signed with the test's key.
        val certificate = KeyStore.getInstance("PKCS12").apply { LocalHttps.keyStore.inputStream().use { load(it, LocalHttps.PASSWORD.toCharArray()) } }.getCertificate("host")
        // signatures is deprecated, hence the suppression; the certificate's encoded form becomes
        // the single Signature the package reports.
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature(certificate.encoded))
    }

    @After fun tearDown() { server?.close() }

    /** A real APK of this package at versionCode 30, padded past the minimum size and signed with the test's key. */
    private fun apk(signed: Boolean = true): ByteArray {
        // createTempFile only reserves a unique name; deleting that file and making a directory of
        // the same name gives a fresh build folder.
        val dir = File.createTempFile("apk", "").also { it.delete(); it.mkdirs() }
        File(dir, "AndroidManifest.xml").writeText("""<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="app.pelnobex.witcher" android:versionCode="30"><application/></manifest>""")
        // Random(1) yields the same 150,000 bytes on every run, and the -0 bin option below stores
        // .bin files uncompressed, so the APK keeps that bulk.
        File(dir, "assets").mkdirs(); File(dir, "assets/padding.bin").writeBytes(Random(1).nextBytes(150_000))
        val out = File(dir, "update.apk")
        // Any tool exiting non-zero fails the test through check; inheritIO passes the tool's
        // output to the test log.
        fun run(vararg command: String) = check(ProcessBuilder(*command).inheritIO().start().waitFor() == 0)
        // aapt packages the manifest and assets against the framework APK under target/framework,
        // writing the result to out.
        run("aapt", "package", "-f", "-0", "bin", "-M", "$dir/AndroidManifest.xml", "-A", "$dir/assets", "-I", "target/framework/android-14.apk", "-F", out.path)
        // With signed false the APK stays unsigned, for the signature rejection case.
        if (signed) run("jarsigner", "-keystore", LocalHttps.keyStore.path, "-storepass", LocalHttps.PASSWORD, out.path, "host")
        return out.readBytes()
    }

    /**
     * Lower-case hex SHA-256, for example a byte 0x0a becomes 0a, giving 64 characters in all.
     */
    private fun sha(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    /**
     * Stores the server in the field so tearDown closes it; every path gets the same APK body.
     */
    private fun serve(bytes: ByteArray) { server = LocalHttps { it.reply(200, bytes, "application/vnd.android.package-archive") } }
    /**
     * The size is passed as a Double, as download takes it; await keeps the main looper running
     * until the promise settles.
     */
    private fun download(url: String, sha: String, size: Double, code: Int) = RecordingPromise().also { updater.download(url, sha, size, code, it) }.await()

    @Test fun downloadVerifiesTheApkAndKeepsIt() {
        val bytes = apk()
        serve(bytes)
        // A matching hash, size and version code resolves true, and only the finished APK is left
        // in the updates folder.
        assertEquals(true, download("https://app-host.example/downloads/witcher.apk", sha(bytes), bytes.size.toDouble(), 30).value)
        assertTrue(File(updates, "PELNOBEX-update.apk").readBytes().contentEquals(bytes))
        assertFalse(File(updates, "download.part").exists())
        // At least one progress event must arrive, and every fraction must lie above 0 and at most
        // 1.
        val progress = context.events.filter { it.first == "PelnobexUpdateProgress" }.map { (it.second as ReadableMap).getDouble("fraction") }
        assertTrue(progress.isNotEmpty() && progress.all { it > 0 && it <= 1 })
        // versionCode reports the installed app's code, 29, one below the 30 of the downloaded
        // APK.
        assertEquals(29, RecordingPromise().also { updater.versionCode(it) }.await().value)
    }

    @Test fun downloadRejectsBadRequestsAndBadFiles() {
        val good = apk()
        serve(good)
        val url = "https://app-host.example/downloads/witcher.apk"
        // Each case changes one field of the good request: plain http, another host, another path,
        // a malformed hash, three sizes that differ from the file, the hash of other bytes, and a
        // version code the APK doesn't carry.
        val cases = listOf(
            listOf("http://app-host.example/downloads/witcher.apk", sha(good), good.size, 30),
            listOf("https://elsewhere.example/downloads/witcher.apk", sha(good), good.size, 30),
            listOf("https://app-host.example/files/witcher.apk", sha(good), good.size, 30),
            listOf(url, "abc", good.size, 30),
            listOf(url, sha(good), 99_999, 30),
            listOf(url, sha(good), good.size + 10, 30),
            listOf(url, sha(good), good.size - 10, 30),
            listOf(url, sha(good.reversedArray()), good.size, 30),
            listOf(url, sha(good), good.size, 31),
        )
        // Destructuring a List takes its components 1 to 4, so each value comes out as Any and is
        // cast back below.
        for ((address, hash, size, code) in cases) {
            // The message names the case, so a failure shows which request was accepted.
            assertEquals("$address $size $code", "UPDATE_DOWNLOAD", download(address as String, hash as String, (size as Int).toDouble(), code as Int).code)
            // A rejected download leaves neither the partial file nor a finished APK behind.
            assertFalse(File(updates, "download.part").exists())
            assertFalse(File(updates, "PELNOBEX-update.apk").exists())
        }
        val unsigned = apk(signed = false)
        // The old server must close first, since each LocalHttps binds the same local port.
        server!!.close(); serve(unsigned)
        // Hash, size and version code match the unsigned file, so its missing signature is the one
        // thing that differs from the good case.
        assertEquals("UPDATE_DOWNLOAD", download(url, sha(unsigned), unsigned.size.toDouble(), 30).code)
    }

    @Test fun aSecondDownloadWhileOneRunsIsBusy() {
        val bytes = apk()
        // The handler blocks on this latch, holding the first download open until the test
        // releases it.
        val release = CountDownLatch(1)
        server = LocalHttps { release.await(); it.reply(200, bytes) }
        val first = RecordingPromise().also { updater.download("https://app-host.example/downloads/a.apk", sha(bytes), bytes.size.toDouble(), 30, it) }
        // While the first download is held, a second call is rejected at once with UPDATE_BUSY.
        assertEquals("UPDATE_BUSY", download("https://app-host.example/downloads/a.apk", sha(bytes), bytes.size.toDouble(), 30).code)
        release.countDown()
        // Once released, the first download still completes and resolves true.
        assertEquals(true, first.await().value)
    }

    @Test fun installOpensTheSettingsOrTheInstaller() {
        // Before any activity has resumed on the context, install rejects with NO_ACTIVITY.
        assertEquals("NO_ACTIVITY", RecordingPromise().also { updater.install(it) }.await().code)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        context.onHostResume(activity)
        // With an activity but no APK in the updates folder, install rejects with UPDATE_INSTALL.
        assertEquals("UPDATE_INSTALL", RecordingPromise().also { updater.install(it) }.await().code)

        updates.mkdirs(); File(updates, "PELNOBEX-update.apk").writeBytes(apk())
        // Without permission to request installs, install resolves false and opens the
        // unknown-sources settings for this package instead.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        assertEquals(false, RecordingPromise().also { updater.install(it) }.await().value)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:app.pelnobex.witcher", settings.dataString)

        // Once installs are allowed, install resolves true and opens the APK through a content URI
        // under the playbackfiles authority, with read permission granted to the receiving app.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        assertEquals(true, RecordingPromise().also { updater.install(it) }.await().value)
        val installer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("content://app.pelnobex.witcher.playbackfiles/updates/PELNOBEX-update.apk", installer.dataString)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
