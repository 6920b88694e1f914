package app.ui2

import androidx.lifecycle.lifecycleScope
import app.lanrotia.dao.AppSettings
import app.download.FileExtractor
import app.download.localizeText
import com.galterel.shufa.App
import com.galterel.shufa.R
import com.galterel.shufa.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

// Unpacks the bundled data when its checksum changed, then continues loading on the main thread.
class SplashInitCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // resourceMd5 is saved only after a successful extraction, so a failed run retries on the
        // next launch.
        if (AppSettings.resourceMd5 != FileExtractor.dataDirMd5) {
            activity.viewModel.loadingMessage.postValue(localizeText("updating_data"))
            val progressCallback = activity.progressCallback
            // Remove the old databases together with their -shm and -wal files
            for (dbName in listOf("lanrotia.db", "chinese.db")) {
                val names = arrayOf(dbName, dbName + "-shm", dbName + "-wal")
                val databasesDir = File(App.context.filesDir.parentFile, "databases")
                // listFiles returns null when the directory is missing or unreadable, and then
                // this name is skipped.
                val files = databasesDir.listFiles() ?: continue
                for (file in files) {
                    if (!file.isDirectory && names.contains(file.name)) {
                        file.delete()
                    }
                }
            }
            // The archive is recreated empty so that decryption always writes into a fresh file.
            val archive = File(FileExtractor.filesDir, "resource.7z")
            archive.delete()
            archive.createNewFile()
            var extracted = false
            try {
                progressCallback.updateProgress(5)
                val stream = App.context.resources.openRawResource(R.raw.res)
                FileExtractor.decryptToFile(archive, stream)
                progressCallback.updateProgress(10)
                val ok = FileExtractor.extractArchive(FileExtractor.dataDir, archive, progressCallback)
                if (ok) {
                    AppSettings.resourceMd5 = FileExtractor.dataDirMd5
                }
                extracted = ok
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // An exception or a false result both end here, and the failure screen runs instead of
            // the ready step.
            if (!extracted) {
                val host = progressCallback.activity as SplashActivity
                host.lifecycleScope.launch(Dispatchers.Main, block = suspendBlock(ShowResourceFailJob(host, null)))
                return
            }
        }
        activity.progressCallback.updateProgress(70)
        activity.viewModel.loadingMessage.postValue(localizeText("loading_data"))
        // SplashReadyJob runs on the main thread, and this call suspends until it completes.
        withContext(Dispatchers.Main, suspendBlock(SplashReadyJob(activity, null)))
    }
}

/** A compiled suspend lambda of (CoroutineScope), seen as the block type that launch and withContext take. */
@Suppress("UNCHECKED_CAST")
internal fun suspendBlock(job: Any): suspend CoroutineScope.() -> Unit = job as suspend CoroutineScope.() -> Unit
