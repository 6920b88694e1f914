package app.findback

import app.download.AppServices
import kotlinx.coroutines.CoroutineScope

/**
 * The SMS code service of the sign-in and recovery screens, on the user server's NimbusAPI. A
 * refused request throws (retrofit's HttpException), which the callers show.
 */
object DashboardItemContent {
    suspend fun sendCode(phone: String) {
        AppServices.userStore.sendSmsVerifyCode(phone).close()
    }

    suspend fun verifyCode(phone: String, code: String) {
        AppServices.userStore.verifySmsCode(phone, code).close()
    }
}

/** One of this folder's Java coroutine bodies as the block that withContext and launch take. */
@Suppress("UNCHECKED_CAST")
fun asSuspend(body: Function2<*, *, *>) = body as suspend CoroutineScope.() -> Unit
