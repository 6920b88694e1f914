package app.download;

import com.galterel.shufa.data.VipPackage;
import com.galterel.shufa.model.AzureConfig;
import com.galterel.shufa.util.AppRecommendItem;
import com.galterel.shufa.util.ArticleSection;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Each endpoint delivers its result through the Continuation. The paths are relative, with no
 * leading slash.
 */
public interface ContentApi {

    @v2.f("acme/config/apps.json")
    Object getAppRecommendations(Continuation<? super List<AppRecommendItem>> continuation);

    @v2.f("acme/mifu/articles.json")
    Object getArticles(Continuation<? super List<ArticleSection>> continuation);

    @v2.f("acme/mifu/config.json")
    Object getAzureConfig(Continuation<? super AzureConfig> continuation);

    /**
     * The constraint data arrives as a map from string keys to integers.
     */
    @v2.f("acme/mifu/constraint.json")
    Object getConstraint(Continuation<? super Map<String, Integer>> continuation);

    @v2.f("acme/mifu/vip_packages.json")
    Object getVipPackages(Continuation<? super List<VipPackage>> continuation);
}
