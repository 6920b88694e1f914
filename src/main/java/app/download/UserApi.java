/*
 * Retrofit POST endpoints for feedback, text conversion, account, payment, user sync and SMS
 * verification calls. Every method sends a form-encoded body and suspends through its
 * Continuation, yielding a raw ResponseBody, a parsed user object, payment info, a Boolean or
 * Unit.
 */
package app.download;

import com.galterel.shufa.data.GalterelUser;
import com.galterel.shufa.util.PayInfo;
import com.galterel.shufa.util.TranslateMode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The strings given to @Field are the wire field names. Renaming a Java parameter is harmless, but
 * renaming a string changes the request.
 */
public interface UserApi {

    /**
     * The payload goes as one pre-built JSON string in the json field, as in the search history
     * call. Methods that return ResponseBody hand the body over unparsed, and the caller must
     * close it to free the connection.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("API/SubmitFeedback")
    Object submitFeedback(@retrofit2.http.Field("json") String jsonParam, Continuation<? super okhttp3.ResponseBody> continuation);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("API/SubmitPoemSearchHistory")
    Object submitPoemSearchHistory(@retrofit2.http.Field("json") String jsonParam, Continuation<? super okhttp3.ResponseBody> continuation);

    /**
     * Retrofit turns each field value into text with its string converter, which by default calls
     * toString, so the mode is sent as whatever the TranslateMode value's toString returns.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("Opencc/Convert")
    Object convert(@retrofit2.http.Field("input") String text, @retrofit2.http.Field("mode") TranslateMode mode, @retrofit2.http.Field("variant") String variant, @retrofit2.http.Field("region") String region, Continuation<? super okhttp3.ResponseBody> continuation);

    /**
     * A null argument for any field is left out of the form, not sent empty.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("AcmeAPI/ChangeUserName")
    Object changeUserName(@retrofit2.http.Field("userId") String userId, @retrofit2.http.Field("newName") String newName, @retrofit2.http.Field("transactionKey") String transactionKey, Continuation<? super GalterelUser> continuation);

    /**
     * Yields a Boolean parsed from the response body.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("AcmeAPI/DeleteAccount")
    Object deleteAccount(@retrofit2.http.Field("userId") String userId, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("transactionKey") String transactionKey, Continuation<? super Boolean> continuation);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("AcmeAPI/FindbackPasswordAccount")
    Object findbackPasswordAccount(@retrofit2.http.Field("response") String response, @retrofit2.http.Field("transactionKey") String transactionKey, Continuation<? super okhttp3.ResponseBody> continuation);

    /**
     * Sends only the transaction key and yields the response parsed into PayInfo.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("AcmeAPI/GetAlipayInfo")
    Object getAlipayInfo(@retrofit2.http.Field("transactionKey") String transactionKey, Continuation<? super PayInfo> continuation);

    /**
     * The float price is sent in its string form, so 9.9f goes out as "9.9"; the Unit result means
     * the response body is not read into an object.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("AcmeAPI/SetUserPurchaseInfo")
    Object setUserPurchaseInfo(@retrofit2.http.Field("userId") String userId, @retrofit2.http.Field("tradeNo") String tradeNo, @retrofit2.http.Field("pkgJson") String pkgJson, @retrofit2.http.Field("price") float price, Continuation<? super Unit> continuation);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("AcmeAPI/SyncUser")
    Object syncUser(@retrofit2.http.Field("userId") String userId, @retrofit2.http.Field("appVersion") String appVersion, Continuation<? super GalterelUser> continuation);

    /**
     * Sends only the user id, while syncUser also sends the app version.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("AcmeAPI/SyncUserNoChange")
    Object syncUserNoChange(@retrofit2.http.Field("userId") String userId, Continuation<? super GalterelUser> continuation);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("AcmeAPI/SyncUserPassword")
    Object syncUserPassword(@retrofit2.http.Field("phone") String phone, @retrofit2.http.Field("password") String password, @retrofit2.http.Field("appVersion") String appVersion, Continuation<? super GalterelUser> continuation);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("AcmeAPI/UserLoginAcme")
    Object userLoginGalterel(@retrofit2.http.Field("response") String response, @retrofit2.http.Field("ip") String ip, @retrofit2.http.Field("source") String source, @retrofit2.http.Field("deviceId") String deviceId, @retrofit2.http.Field("appVersion") String appVersion, Continuation<? super GalterelUser> continuation);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("NimbusAPI/VerifySmsCode")
    Object verifySmsCode(@retrofit2.http.Field("phoneNumber") String phoneNumber, @retrofit2.http.Field("code") String code, Continuation<? super okhttp3.ResponseBody> continuation);

    /**
     * Sends only the phone number; verifySmsCode posts the same phoneNumber field together with a
     * code.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("NimbusAPI/SendSmsVerifyCode")
    Object sendSmsVerifyCode(@retrofit2.http.Field("phoneNumber") String phoneNumber, Continuation<? super okhttp3.ResponseBody> continuation);
}
