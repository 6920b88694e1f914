/*
 * Coroutine body that replaces the view model's puzzle items with a captured list in one write.
 * MatchPuzzleContinuation later walks that same puzzleItems value, reading each element as a
 * JiziSearchState and pairing it by position with a log item.
 */
package app.garranex.compose;

import com.galterel.shufa.ui.tool.JiziViewModel;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JiziViewModel $viewModel;
    public final ArrayList $items;

    public SetListContinuation(JiziViewModel jiziViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = jiziViewModel;
        this.$items = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The list reference passes unchanged into every new instance, so all runs store the same
        // ArrayList object.
        return new SetListContinuation(this.$viewModel, this.$items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetListContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Any earlier value is overwritten wholesale; an empty list leaves MatchPuzzleContinuation
        // nothing to match.
        this.$viewModel.getPuzzleItems().setValue(this.$items);
        return Unit.INSTANCE;
    }
}
