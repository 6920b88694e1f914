package app.data

import app.lanrotia.dao.AppSettings
import kotlinx.coroutines.CoroutineScope

class AzureConfigLoadTask {
    /**
     * Loads the remote config; any failure is printed and ignored.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The config is kept where every reader looks for it; loading also sets aliyunOssEnabled.
            AppSettings.azureConfig = RemoteDataRepository.loadAzureConfig()
        } catch (e: Exception) {
            println(e)
        }
    }
}
