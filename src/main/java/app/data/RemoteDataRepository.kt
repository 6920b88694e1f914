/*
 * Gives the app its content, config, limits and VIP packages from a remote API. When an API call
 * throws, it falls back to JSON fetched by relative path through a second service. Both Retrofit
 * services are built lazily from one shared Retrofit instance on first use. A failed config load
 * also sets aliyunOssEnabled, which isAliyunOssEnabled combines with the useAliyunOss flag of the
 * config stored in AppSettings. Verification requests switch to a password login when the
 * session's login source is Password.
 */
package app.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.download.ContentApi
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.LoginMode
import app.lanrotia.dao.LoginPrefs
import app.lanrotia.dao.UserSession
import app.util.JsonCodec
import com.galterel.shufa.model.AzureConfig
import com.galterel.shufa.util.AppRecommendItem
import com.galterel.shufa.util.ArticleSection
import com.galterel.shufa.data.VipPackage

object RemoteDataRepository {

    /** set after a failed config request: true when Aliyun OSS should be used */
    val aliyunOssEnabled: MutableState<Boolean> = mutableStateOf(false)

    // ── lazily created services ──────────────────────────────────────────

    private val apiServiceLazy: Lazy<ContentApi> =
        lazy { RetrofitClient.dataRetrofit.create(ContentApi::class.java) }

    /**
     * Neither service exists until its getter is first called; Kotlin's default lazy synchronizes
     * that creation, so concurrent first calls share one instance.
     */
    private val assetRepositoryLazy: Lazy<TranslationApi> =
        lazy { RetrofitClient.dataRetrofit.create(TranslationApi::class.java) }

    fun getApiService(): ContentApi = apiServiceLazy.value

    fun getAssetRepository(): TranslationApi = assetRepositoryLazy.value

    /**
     * A null stored config counts as false here, so before a config is stored only the failure
     * flag can turn Aliyun OSS on.
     */
    fun isAliyunOssEnabled(): Boolean =
        aliyunOssEnabled.value || AppSettings.azureConfig?.useAliyunOss == true

    // ── auth/verification-code endpoints ─────────────────────────────────

    // password login uses the stored phone number and password instead of [phone]
    suspend fun sendVerification(phone: String) =
        if (UserSession.getLoginSource() == LoginMode.Password) {
            val savedPhone = AppSettings.getString2("userItem_PasswordPhone", "")!!
            getAssetRepository().loginWithPassword(savedPhone, LoginPrefs.lastPassword, "米芾 v1.30")
        } else {
            getAssetRepository().sendVerificationCode(phone, "米芾 v1.30")
        }

    // ── static file reader ───────────────────────────────────────────────

    /**
     * Fetches [relativePath] and returns the response body as text.
     */
    suspend fun readAssetText(relativePath: String): String {
        return getAssetRepository().fetchTranslation(relativePath).string()
    }

    // ── loaders that fall back to static JSON files ──────────────────────

    suspend fun loadRecommendedApps(): List<AppRecommendItem> {
        // If the fallback fetch or parse also throws, that exception is not caught and reaches the
        // caller; the same holds for every loader below.
        return try {
            getApiService().getAppRecommendations()
        } catch (e: Exception) {
            e.printStackTrace()
            val raw = readAssetText("config/apps.json")
            JsonCodec.parseArray(AppRecommendItem::class.java, raw)
        }
    }

    suspend fun loadArticles(): List<ArticleSection> {
        return try {
            getApiService().getArticles()
        } catch (e: Exception) {
            e.printStackTrace()
            val raw = readAssetText("mifu/articles.json")
            JsonCodec.parseArray(ArticleSection::class.java, raw)
        }
    }

    suspend fun loadAzureConfig(): AzureConfig {
        return try {
            getApiService().getAzureConfig()
        } catch (e: Exception) {
            e.printStackTrace()
            val raw = readAssetText("mifu/config.json")
            val cfg = JsonCodec.parseObject(AzureConfig::class.java, raw)
            // The check is case-sensitive on the exception message. A message such as "connection
            // reset" turns Aliyun OSS on even when the fallback config's failAutoAliyunOss is
            // false, and a null message leaves the choice to that flag alone.
            aliyunOssEnabled.value = (e.message?.contains("reset") == true)
                    || cfg.failAutoAliyunOss
            cfg
        }
    }

    suspend fun loadConstraints(): Map<String, Int> {
        return try {
            getApiService().getConstraint()
        } catch (e: Exception) {
            val map = HashMap<String, Int>()
            val raw = readAssetText("mifu/constraint.json")
            @Suppress("UNCHECKED_CAST")
            val json = JsonCodec.parseObject(Map::class.java, raw) as Map<*, *>
            // Each value is turned into text and then parsed as an Int, so a value of 3 becomes
            // "3" and then 3; text that is not an integer throws out of the fallback.
            for (key in json.keys) map[key.toString()] = json[key].toString().toInt()
            map
        }
    }

    suspend fun loadVipPackages(): List<VipPackage> {
        return try {
            getApiService().getVipPackages()
        } catch (e: Exception) {
            e.printStackTrace()
            val raw = readAssetText("mifu/vip_packages.json")
            JsonCodec.parseArray(VipPackage::class.java, raw)
        }
    }
}
