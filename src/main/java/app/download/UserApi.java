package app.download;

import com.galterel.shufa.data.GalterelUser;
import com.galterel.shufa.util.PayInfo;
import com.galterel.shufa.util.TranslateMode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The strings given to c_2 are the wire field names. Renaming a Java parameter is harmless, but
 * renaming a string changes the request.
 */
public interface UserApi {

    @v2.e_2
    @v2.o_2("API/SubmitFeedback")
    Object submitFeedback(@v2.c_2("json") String jsonParam, Continuation<? super c2.H_2> continuation);

    @v2.e_2
    @v2.o_2("API/SubmitPoemSearchHistory")
    Object submitPoemSearchHistory(@v2.c_2("json") String jsonParam, Continuation<? super c2.H_2> continuation);

    @v2.e_2
    @v2.o_2("Opencc/Convert")
    Object convert(@v2.c_2("input") String text, @v2.c_2("mode") TranslateMode mode, @v2.c_2("variant") String variant, @v2.c_2("region") String region, Continuation<? super c2.H_2> continuation);

    /**
     * ChangeUserName, DeleteAccount, FindbackPasswordAccount and GetAlipayInfo all carry a
     * transactionKey field.
     */
    @v2.e_2
    @v2.o_2("AcmeAPI/ChangeUserName")
    Object changeUserName(@v2.c_2("userId") String userId, @v2.c_2("newName") String newName, @v2.c_2("transactionKey") String transactionKey, Continuation<? super GalterelUser> continuation);

    @v2.e_2
    @v2.o_2("AcmeAPI/DeleteAccount")
    Object deleteAccount(@v2.c_2("userId") String userId, @v2.c_2("name") String name, @v2.c_2("transactionKey") String transactionKey, Continuation<? super Boolean> continuation);

    @v2.e_2
    @v2.o_2("AcmeAPI/FindbackPasswordAccount")
    Object findbackPasswordAccount(@v2.c_2("response") String response, @v2.c_2("transactionKey") String transactionKey, Continuation<? super c2.H_2> continuation);

    @v2.e_2
    @v2.o_2("AcmeAPI/GetAlipayInfo")
    Object getAlipayInfo(@v2.c_2("transactionKey") String transactionKey, Continuation<? super PayInfo> continuation);

    @v2.e_2
    @v2.o_2("AcmeAPI/SetUserPurchaseInfo")
    Object setUserPurchaseInfo(@v2.c_2("userId") String userId, @v2.c_2("tradeNo") String tradeNo, @v2.c_2("pkgJson") String pkgJson, @v2.c_2("price") float price, Continuation<? super Unit> continuation);

    @v2.e_2
    @v2.o_2("AcmeAPI/SyncUser")
    Object syncUser(@v2.c_2("userId") String userId, @v2.c_2("appVersion") String appVersion, Continuation<? super GalterelUser> continuation);

    @v2.e_2
    @v2.o_2("AcmeAPI/SyncUserNoChange")
    Object syncUserNoChange(@v2.c_2("userId") String userId, Continuation<? super GalterelUser> continuation);

    /**
     * This endpoint names the field phone, while the SMS endpoints use phoneNumber. Keep each key
     * as it is.
     */
    @v2.e_2
    @v2.o_2("AcmeAPI/SyncUserPassword")
    Object syncUserPassword(@v2.c_2("phone") String phone, @v2.c_2("password") String password, @v2.c_2("appVersion") String appVersion, Continuation<? super GalterelUser> continuation);

    /**
     * The Java method name differs from the path; the path string is what gets sent.
     */
    @v2.e_2
    @v2.o_2("AcmeAPI/UserLoginAcme")
    Object userLoginGalterel(@v2.c_2("response") String response, @v2.c_2("ip") String ip, @v2.c_2("source") String source, @v2.c_2("deviceId") String deviceId, @v2.c_2("appVersion") String appVersion, Continuation<? super GalterelUser> continuation);

    @v2.e_2
    @v2.o_2("NimbusAPI/VerifySmsCode")
    Object verifySmsCode(@v2.c_2("phoneNumber") String phoneNumber, @v2.c_2("code") String code, Continuation<? super c2.H_2> continuation);

    @v2.e_2
    @v2.o_2("NimbusAPI/SendSmsVerifyCode")
    Object sendSmsVerifyCode(@v2.c_2("phoneNumber") String phoneNumber, Continuation<? super c2.H_2> continuation);
}
