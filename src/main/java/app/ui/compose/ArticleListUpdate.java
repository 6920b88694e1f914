/*
 * Publishes a list of articles to ArticleViewModel as a coroutine body that never suspends. invoke
 * copies the lambda for the given continuation and runs it at once.
 */
package app.ui.compose;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.galterel.shufa.ui.article.ArticleViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ArticleListUpdate extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List articles;
    public final ArticleViewModel viewModel;

    public ArticleListUpdate(List list, ArticleViewModel articleViewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.articles = list;
        this.viewModel = articleViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ArticleListUpdate(this.articles, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ArticleListUpdate update = (ArticleListUpdate) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // loadedItems is static, so this copy is shared by every ArticleViewModel. A non-empty
        // copy makes ArticleLoadLambda skip its background fetch, while an empty list leaves that
        // fetch enabled.
        ArticleViewModel.loadedItems = new ArrayList(this.articles);
        // itemsState gets the caller's list, not the copy, so later changes to that list reach the
        // state but not loadedItems.
        this.viewModel.itemsState.setValue(this.articles);
        return Unit.INSTANCE;
    }
}
