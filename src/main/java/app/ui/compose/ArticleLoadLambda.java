/*
 * Starts a background article fetch for an ArticleViewModel only while the shared loadedItems list
 * is empty. invoke copies the lambda for the given continuation and runs its body at once; the
 * body never suspends.
 */
package app.ui.compose;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.lifecycle.ViewModelKt;

import com.galterel.shufa.ui.article.ArticleViewModel;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ArticleLoadLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ArticleViewModel viewModel;

    public ArticleLoadLambda(ArticleViewModel articleViewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = articleViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ArticleLoadLambda(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ArticleLoadLambda lambda = (ArticleLoadLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ArticleViewModel articleViewModel = this.viewModel;
        // The list is empty when nothing has been stored yet or the last stored list was empty.
        // Once ArticleListUpdate stores a non-empty list, this check skips the fetch.
        if (ArticleViewModel.loadedItems.isEmpty()) {
            // launch returns without waiting. The FindbackScreens job runs on the IO dispatcher in
            // the view model's scope and is cancelled with that scope.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(articleViewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FindbackScreens(articleViewModel, null));
        }
        return Unit.INSTANCE;
    }
}
