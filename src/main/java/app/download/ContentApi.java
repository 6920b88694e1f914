/*
 * Retrofit GET endpoints for JSON content files; each method suspends through its Continuation and
 * yields the body converted to the declared type, such as a list of article sections or a
 * string-to-integer map.
 */
package app.download;

import com.galterel.shufa.data.VipPackage;
import com.galterel.shufa.model.AzureConfig;
import com.galterel.shufa.util.AppRecommendItem;
import com.galterel.shufa.util.ArticleSection;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ContentApi {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL's path; the
     * return type is Object because a suspend method yields either its result or the suspension
     * marker.
     */
    @retrofit2.http.GET("acme/config/apps.json")
    Object getAppRecommendations(Continuation<? super List<AppRecommendItem>> continuation);

    @retrofit2.http.GET("acme/mifu/articles.json")
    Object getArticles(Continuation<? super List<ArticleSection>> continuation);

    @retrofit2.http.GET("acme/mifu/config.json")
    Object getAzureConfig(Continuation<? super AzureConfig> continuation);

    @retrofit2.http.GET("acme/mifu/constraint.json")
    Object getConstraint(Continuation<? super Map<String, Integer>> continuation);

    @retrofit2.http.GET("acme/mifu/vip_packages.json")
    Object getVipPackages(Continuation<? super List<VipPackage>> continuation);
}
