package app.ui.compose2

import app.download.AppServices
import app.lanrotia.dao.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the signed-in user again (kind 2: the VIP page on resume), so a VIP bought or expired
 * since shows; the user is saved on the main thread. A failed fetch keeps the stored user.
 */
class UserFetchCoroutine(private val kind: Int, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = runCatching { AppServices.fetchUserItem(UserSession.getUserId()) }.getOrNull() ?: return
        withContext(Dispatchers.Main) { UserSession.saveUser(user) }
    }
}
