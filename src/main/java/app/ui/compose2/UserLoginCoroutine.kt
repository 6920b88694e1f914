/*
 * Deletes the current user's cloud account, then runs AccountDeletedEffect for the activity on the
 * main dispatcher.
 */
package app.ui.compose2

import app.lanrotia.dao.UserSession
import app.download.AppServices
import com.galterel.shufa.ui.dashboard.UserActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun userLoginCoroutine(activity: UserActivity) {
    AppServices.cloudStore.deleteAccount(UserSession.getUserId(), UserSession.getUserName(), "YOUR_SERVICE_SECRET")
    // The effect starts only after the deleteAccount call has returned.
    withContext(Dispatchers.Main) { AccountDeletedEffect(activity, null).invokeSuspend(Unit) }

}
