package app.ui.compose2

import app.data.RemoteDataRepository
import app.lanrotia.dao.LoginState
import app.lanrotia.dao.VipStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the VIP packages for the VIP page (kind 2, its only caller) into VipStore. LoginState.errorState
 * then leaves null, which swaps the card's spinner for the list: empty on success, the message on failure.
 */
class LoadStateCoroutine(private val kind: Int, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching { RemoteDataRepository.loadVipPackages() }
        withContext(Dispatchers.Main) {
            result.onSuccess { VipStore.getOrz().value = it }
            LoginState.errorState.value = result.exceptionOrNull()?.let { it.message ?: it.toString() } ?: ""
        }
    }
}
