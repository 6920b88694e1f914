package common

import app.download.UserApi
import app.garranex.compose.DataProvider

/** The server API that the stored search history is uploaded to (UserApi from DataProvider(22)). */
object ApiProvider {
    fun get(): ApiProvider = this

    private val api: UserApi by lazy { DataProvider(22).invoke() as UserApi }

    /** Posts one search-history entry, as JSON, to API/SubmitPoemSearchHistory. */
    suspend fun upload(json: String): Any? = api.submitPoemSearchHistory(json)
}
