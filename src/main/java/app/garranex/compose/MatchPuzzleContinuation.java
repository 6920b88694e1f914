/*
 * Coroutine body that reselects puzzle entries from a saved log: it walks the view model's puzzle
 * items in order, pairs each with the log item at the same index, and makes the first single that
 * log item matches that entry's pending single. It stops at the end of the shorter list and leaves
 * entries with no match untouched.
 */
package app.garranex.compose;

import com.galterel.shufa.data.LanrotiaSingle;
import com.galterel.shufa.ui.tool.JiziViewModel;
import com.galterel.shufa.ui.tool.PuzzleItem;
import com.galterel.shufa.ui.tool.PuzzleLog;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MatchPuzzleContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final JiziViewModel $viewModel;
    public final PuzzleLog $log;

    public MatchPuzzleContinuation(JiziViewModel jiziViewModel, PuzzleLog puzzleLog, Continuation continuation) {
        super(1, continuation);
        this.$viewModel = jiziViewModel;
        this.$log = puzzleLog;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new MatchPuzzleContinuation(this.$viewModel, this.$log, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((MatchPuzzleContinuation) (Object) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Iterator it = ((List) this.$viewModel.getPuzzleItems().getValue()).iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int index = i + 1;
            // i only goes negative after int overflow past Integer.MAX_VALUE, and then the helper
            // throws instead of indexing with a negative value.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            JiziSearchState state = (JiziSearchState) next;
            // With three puzzle items and two log items, positions 0 and 1 are matched; at i = 2
            // the last log index is 1, so the loop ends.
            if (i > CollectionsKt.getLastIndex(this.$log.getItems())) {
                break;
            }
            PuzzleItem puzzleItem2 = (PuzzleItem) this.$log.getItems().get(i);
            // The first single matching the logged item wins, searching the list before the works pool.
            for (List list : (List<List>) CollectionsKt.listOf(new List[] { state.getDisplayList(), state.getAllWorks() })) {
                LanrotiaSingle match = null;
                for (Object candidate : list) {
                    if (puzzleItem2.matchSingle((LanrotiaSingle) candidate)) {
                        match = (LanrotiaSingle) candidate;
                        break;
                    }
                }
                // Once the display list gives a match the works pool is not searched; if neither
                // list matches, the pending single keeps its previous value.
                if (match != null) {
                    state.setPendingSingle(match);
                    break;
                }
            }
            i = index;
        }
        return Unit.INSTANCE;
    }
}
