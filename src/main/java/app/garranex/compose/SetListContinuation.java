package app.garranex.compose;

import com.galterel.shufa.ui.tool.JiziViewModel;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Publishes the captured $items as the view model's puzzleItems; an empty list is stored as is,
 * with no check.
 */
public final class SetListContinuation extends j implements e_2 {
    public final JiziViewModel $viewModel;
    public final ArrayList $items;

    public SetListContinuation(JiziViewModel jiziViewModel, ArrayList arrayList, d_2 continuation) {
        super(2, continuation);
        this.$viewModel = jiziViewModel;
        this.$items = arrayList;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        // A fresh instance per run passes on the same list reference, not a copy.
        return new SetListContinuation(this.$viewModel, this.$items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetListContinuation) create(obj, (d_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a coroutineSingletons = a.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.$viewModel.getPuzzleItems().setValue(this.$items);
        return p_2.a;
    }
}
