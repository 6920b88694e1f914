package app.data

import com.galterel.shufa.data.GalterelUser
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The data host's user sync calls (the same forms as UserApi's) and its plain file reads. */
interface TranslationApi {
    @FormUrlEncoded
    @POST("AcmeAPI/SyncUserPassword")
    suspend fun loginWithPassword(@Field("phone") phone: String, @Field("password") password: String, @Field("appVersion") appVersion: String): GalterelUser

    @FormUrlEncoded
    @POST("AcmeAPI/SyncUser")
    suspend fun sendVerificationCode(@Field("userId") userId: String, @Field("appVersion") appVersion: String): GalterelUser

    /** The file at [path], relative to the data host. */
    @GET
    suspend fun fetchTranslation(@Url path: String): ResponseBody
}
