/*
 * A coroutine body run as a resumable state machine, with label recording the resume point. invoke
 * makes a fresh copy through create and starts it: case 0 requests the articles, and case 1 takes
 * the result if that request had suspended. The list then goes through ArticleListUpdate on the
 * main dispatcher, and case 2 ends the run.
 */
package app.ui.compose;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.galterel.shufa.ui.article.ArticleViewModel;

import java.util.List;
import java.util.concurrent.CancellationException;

import app.download.ContentApi;
import app.garranex.compose.DataProvider;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Fetches the article sections from the content server in the background, then hands them to
 * ArticleListUpdate on the main thread. A failed fetch leaves the list as it was.
 */
public final class FindbackScreens extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ArticleViewModel viewModel;
    private int label;

    public FindbackScreens(ArticleViewModel articleViewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = articleViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each run gets its own instance, so label starts at 0 rather than where an earlier run
        // stopped.
        return new FindbackScreens(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FindbackScreens) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (this.label) {
                case 0:
                    kotlin.ResultKt.throwOnFailure(result);
                    // label is set before the call, so if getArticles suspends, the resumed call
                    // lands in case 1 with the list as result.
                    this.label = 1;
                    result = ((ContentApi) new DataProvider(21).invoke()).getArticles(this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    kotlin.ResultKt.throwOnFailure(result);
                    break;
                case 2:
                    kotlin.ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (CancellationException e) {
            // Cancellation is rethrown so the coroutine still stops; other exceptions are printed
            // and end the run with Unit.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
        // Set before withContext, so a resume after the update suspends goes to case 2 and returns
        // Unit.
        this.label = 2;
        Object updated = BuildersKt.withContext(Dispatchers.getMain(), new ArticleListUpdate((List) result, this.viewModel, null), this);
        return updated == suspended ? suspended : Unit.INSTANCE;
    }
}
