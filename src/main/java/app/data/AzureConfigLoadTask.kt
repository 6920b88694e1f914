package app.data

import kotlinx.coroutines.CoroutineScope

class AzureConfigLoadTask {
    /**
     * Loads the remote config; any failure is printed and ignored.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The returned config is discarded; the call only matters for what loading sets in
            // aliyunOssEnabled.
            RemoteDataRepository.loadAzureConfig()
        } catch (e: Exception) {
            println(e)
        }
    }
}
