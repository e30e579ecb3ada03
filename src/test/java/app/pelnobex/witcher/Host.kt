package app.pelnobex.witcher

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.queue.MessageQueueThread
import com.facebook.react.bridge.queue.ReactQueueConfiguration
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.soloader.ExternalSoMapping
import com.facebook.soloader.SoLoader
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The host's part, as a device does it: no native libraries load on the JVM, so SoLoader loads and
 * maps none and React Native reads its feature flags on the Java side; the system creates the
 * manifest's start-up provider, which initialises WorkManager. WorkManager and FileProvider's
 * paths start anew for each test's application.
 */
fun startApp(): MainApplication {
    SoLoader.setInTestMode()
    val app = RuntimeEnvironment.getApplication() as MainApplication
    SoLoader.init(app, null as ExternalSoMapping?)
    ReactNativeFeatureFlagsForTests.setUp()
    ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
    ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
    ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
    ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    Robolectric.setupContentProvider(InitializationProvider::class.java, "app.pelnobex.witcher.androidx-startup")
    return app
}

/**
 * Runs the main looper until [done] holds, for work that settles on other threads; the device's
 * clock moves on with it, so timed work on any looper runs too.
 */
fun waitFor(seconds: Long = 30, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        if (done()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(20)
    }
}

/** Waits until the work has run once: succeeded, failed, or enqueued again for a retry. */
fun finishedWork(app: MainApplication, id: UUID): WorkInfo {
    var info: WorkInfo? = null
    waitFor {
        info = WorkManager.getInstance(app).getWorkInfoById(id).get()
        info!!.state.isFinished || (info!!.state == WorkInfo.State.ENQUEUED && info!!.runAttemptCount > 0)
    }
    return info!!
}

/** React Native's JavaScript side of a promise: records how the native method settled it. */
class RecordingPromise : Promise {
    @Volatile var settled = false
    var value: Any? = null
    var code: String? = null

    fun await(seconds: Long = 20): RecordingPromise = apply { waitFor(seconds) { settled } }

    override fun resolve(value: Any?) { this.value = value; settled = true }
    private fun fail(code: String?) { this.code = code; settled = true }
    override fun reject(code: String, message: String?) = fail(code)
    override fun reject(code: String, throwable: Throwable?) = fail(code)
    override fun reject(code: String, message: String?, throwable: Throwable?) = fail(code)
    override fun reject(throwable: Throwable) = fail(null)
    override fun reject(throwable: Throwable, userInfo: WritableMap) = fail(null)
    override fun reject(code: String, userInfo: WritableMap) = fail(code)
    override fun reject(code: String, throwable: Throwable?, userInfo: WritableMap) = fail(code)
    override fun reject(code: String, message: String?, userInfo: WritableMap) = fail(code)
    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = fail(code)
    @Deprecated("") override fun reject(message: String) = fail(null)
}

/** A React context whose JavaScript side records each device event that the modules emit. */
class RecordingReactContext(app: MainApplication) : BridgeReactContext(app) {
    val events = CopyOnWriteArrayList<Pair<String, Any?>>()

    init {
        val emitter = proxy(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java) { name, args ->
            if (name == "emit") events.add(args[0] as String to args.getOrNull(1)); null
        }
        val thread = proxy(MessageQueueThread::class.java) { name, args -> if (name == "runOnQueue") (args[0] as Runnable).run(); true }
        val queues = proxy(ReactQueueConfiguration::class.java) { _, _ -> thread }
        initializeWithInstance(proxy(CatalystInstance::class.java) { name, _ ->
            when (name) {
                "getJSModule" -> emitter
                "getReactQueueConfiguration" -> queues
                else -> null
            }
        })
    }

    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args ?: emptyArray()).takeIf { method.returnType.isInstance(it) || !method.returnType.isPrimitive }
                ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
        })
}

/**
 * A local HTTPS server on 127.0.0.1:443, which the hosts file of the test run gives the name
 * app-host.example; its certificate, made by keytool, is the one the test's connections trust.
 */
class LocalHttps(private val handler: (HttpExchange) -> Unit) : AutoCloseable {
    val requests = CopyOnWriteArrayList<String>()
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
        httpsConfigurator = HttpsConfigurator(context)
        createContext("/") { exchange -> requests.add(exchange.requestURI.toString()); exchange.use(handler) }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }

    override fun close() = server.stop(0)

    companion object {
        const val PASSWORD = "witcher-test"
        val keyStore: File by lazy {
            val file = File.createTempFile("host", ".p12").also { it.delete(); it.deleteOnExit() }
            val keytool = ProcessBuilder("keytool", "-genkeypair", "-alias", "host", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=app-host.example", "-ext", "SAN=dns:app-host.example,ip:127.0.0.1", "-keystore", file.path,
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start()
            check(keytool.waitFor() == 0)
            file
        }
        val context: SSLContext by lazy {
            val store = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD.toCharArray()) } }
            SSLContext.getInstance("TLS").apply {
                init(KeyManagerFactory.getInstance("SunX509").apply { init(store, PASSWORD.toCharArray()) }.keyManagers,
                    TrustManagerFactory.getInstance("PKIX").apply { init(store) }.trustManagers, null)
            }.also { HttpsURLConnection.setDefaultSSLSocketFactory(it.socketFactory) }
        }
    }
}

fun HttpExchange.reply(code: Int, body: ByteArray, type: String = "application/json") {
    responseHeaders.add("Content-Type", type)
    sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
    if (body.isNotEmpty()) responseBody.write(body)
}

/** A short PCM WAV (8 kHz, 16-bit mono) that ExoPlayer plays without a codec. */
fun wav(seconds: Int): ByteArray {
    val data = seconds * 16000
    return java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
        putInt(8000); putInt(16000); putShort(2); putShort(16); put("data".toByteArray()); putInt(data)
    }.array()
}

/** The device's part: binds PlayerService as Android would for the app's MediaController. */
fun bindPlayerService(app: MainApplication): org.robolectric.android.controller.ServiceController<dev.dordatec.nextplayer.feature.player.service.PlayerService> {
    val service = Robolectric.buildService(dev.dordatec.nextplayer.feature.player.service.PlayerService::class.java).create()
    val component = android.content.ComponentName(app, dev.dordatec.nextplayer.feature.player.service.PlayerService::class.java)
    val binder = service.get().onBind(android.content.Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE).setComponent(component))
    shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
    return service
}
