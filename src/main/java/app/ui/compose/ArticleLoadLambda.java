package app.ui.compose;

import A1.SuspendLambda;

import androidx.lifecycle.ViewModelKt;

import com.galterel.shufa.ui.article.ArticleViewModel;

import t1.Unit;

import z1.CoroutineSingletons;

/**
 * Starts loading articles only when nothing has been loaded yet. The body itself never suspends.
 */
public final class ArticleLoadLambda extends SuspendLambda implements H1.Function2 {
    public final ArticleViewModel viewModel;

    public ArticleLoadLambda(ArticleViewModel articleViewModel, y1.Continuation completion) {
        super(2, completion);
        this.viewModel = articleViewModel;
    }

    @Override
    public final y1.Continuation create(Object value, y1.Continuation completion) {
        return new ArticleLoadLambda(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ArticleLoadLambda lambda = (ArticleLoadLambda) create((S1.CoroutineScope) scope, (y1.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        V.b.l(result);
        ArticleViewModel articleViewModel = this.viewModel;
        // loadedItems is static, so items loaded by any earlier view model prevent a new load. The
        // job runs in viewModelScope, so it is cancelled when the view model is cleared.
        if (ArticleViewModel.loadedItems.isEmpty()) {
            S1.D_2.v(ViewModelKt.getViewModelScope(articleViewModel), S1.L_2.c, null, new FindbackScreens(articleViewModel, null), 2);
        }
        return Unit.INSTANCE;
    }
}
