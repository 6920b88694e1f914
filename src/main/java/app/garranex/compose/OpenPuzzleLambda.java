/*
 * Opens the puzzle screen from a JiziActivity coroutine: it publishes the view model's current
 * puzzle items through the static PuzzleActivity.pendingItems, then starts PuzzleActivity with an
 * explicit Intent. Each invoke builds a fresh copy through create, bound to the same activity, and
 * drops the scope argument.
 */
package app.garranex.compose;

import android.content.Intent;

import com.galterel.shufa.ui.tool.JiziActivity;
import com.galterel.shufa.ui.tool.PuzzleActivity;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class OpenPuzzleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JiziActivity activity;

    public OpenPuzzleLambda(JiziActivity jiziActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = jiziActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenPuzzleLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenPuzzleLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List list = PuzzleActivity.pendingItems;
        float f = JiziActivity.itemSize;
        // Hand the current items over to the puzzle screen before opening it.
        PuzzleActivity.pendingItems = (List) this.activity.getViewModel().getPuzzleItems().getValue();
        // Runs after the assignment, so the static already holds the new items when the activity
        // is requested; the field is overwritten, not merged, and becomes null if the state holds
        // null.
        this.activity.startActivity(new Intent(this.activity, PuzzleActivity.class));
        return Unit.INSTANCE;
    }
}
