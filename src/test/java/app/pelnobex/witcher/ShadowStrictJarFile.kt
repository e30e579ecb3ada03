/*
 * Keeps every opened archive in memory. nativeOpenJarFile reads all entries and their bytes into a
 * map under a new handle, getZipInputStream finds an entry's bytes through the real object's
 * nativeHandle field, and nativeClose drops the map. Iteration handles come from the same counter
 * and live until their iterator is exhausted, so an archive must be opened before it is iterated
 * or searched.
 */
package app.pelnobex.witcher

import android.util.jar.StrictJarFile
import java.io.File
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * The device's native zip reader behind StrictJarFile, which Robolectric leaves empty, done with
 * the JDK's zip stream; the v1 signature check above it runs as Android's own code. Registered in
 * robolectric.properties.
 */
@Implements(StrictJarFile::class, isInAndroidSdk = false)
class ShadowStrictJarFile {
    @RealObject private lateinit var real: StrictJarFile

    @Implementation protected fun getZipInputStream(entry: ZipEntry): InputStream =
        files.getValue(ReflectionHelpers.getField(real, "nativeHandle")).getValue(entry.name).second.inputStream()

    companion object {
        // One counter serves archive and iteration handles, so ids never repeat across the two
        // maps; incrementAndGet means 0 is never issued.
        private val handles = AtomicLong()
        private val files = ConcurrentHashMap<Long, Map<String, Pair<ZipEntry, ByteArray>>>()
        private val iterations = ConcurrentHashMap<Long, Iterator<ZipEntry>>()

        // Each entry is copied with its size set from the bytes actually read, since a streamed
        // entry can report -1; a repeated name keeps its last copy.
        @JvmStatic @Implementation protected fun nativeOpenJarFile(path: String, fd: Int): Long = handles.incrementAndGet().also { id ->
            files[id] = ZipInputStream(File(path).inputStream().buffered()).use { zip ->
                generateSequence { zip.nextEntry }.associate { entry -> zip.readBytes().let { entry.name to (ZipEntry(entry).apply { size = it.size.toLong() } to it) } }
            }
        }

        // A null prefix matches every entry.
        @JvmStatic @Implementation protected fun nativeStartIteration(handle: Long, prefix: String?): Long =
            handles.incrementAndGet().also { id -> iterations[id] = files.getValue(handle).values.map { it.first }.filter { it.name.startsWith(prefix.orEmpty()) }.iterator() }

        @JvmStatic @Implementation protected fun nativeNextEntry(iteration: Long): ZipEntry? =
            iterations.getValue(iteration).let { if (it.hasNext()) it.next() else null.also { iterations.remove(iteration) } }

        @JvmStatic @Implementation protected fun nativeFindEntry(handle: Long, name: String): ZipEntry? = files.getValue(handle)[name]?.first

        @JvmStatic @Implementation protected fun nativeClose(handle: Long) { files.remove(handle) }
    }
}
