package app.ui.compose2

import app.download.AppServices
import app.lanrotia.dao.UserSession
import com.galterel.shufa.data.GalterelUser
import com.galterel.shufa.ui.dashboard.UserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renames the signed-in user to [name] on the server; the returned user is saved and the page told
 * on the main thread, a failure shows the error there.
 */
class UserLoginCoroutine2(private val name: String, private val activity: UserActivity, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val user: GalterelUser? = AppServices.cloudStore.changeUserName(UserSession.getUserId(), name, "YOUR_SERVICE_SECRET")
            withContext(Dispatchers.Main) {
                if (user != null) UserSession.saveUser(user)
                UsernameUpdatedEffect(activity, null).invokeSuspend(Unit)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { activity.showSnackbar(e.message ?: e.toString()) }
        }
    }
}
