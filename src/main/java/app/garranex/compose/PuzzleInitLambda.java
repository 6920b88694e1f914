/*
 * Starts puzzle loading from a coroutine: the body marks loading as false, then launches a
 * PuzzleBitmapLoader on the background dispatcher in the scope captured by create, handing it the
 * context, the view model and the six MutableState holders this object keeps.
 */
package app.garranex.compose;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.ui.tool.PuzzleViewModel;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import coroutines.DispatcherHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class PuzzleInitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState gridState;
    public final MutableState loadingState;
    public final MutableState pageState;
    public final MutableState resultState;
    public final MutableState selectionState;
    public final MutableState textState;
    public final PuzzleViewModel viewModel;
    /**
     * Set only by create, from the first invoke argument; invokeSuspend casts it back to
     * CoroutineScope to launch the loader.
     */
    public Object scope;

    /**
     * Parameters fill fields by position, not by name: the second goes to loadingState, the third
     * to textState, the fourth to selectionState, the fifth to gridState, the sixth to pageState
     * and the seventh to resultState.
     */
    public PuzzleInitLambda(
            Context context,
            MutableState mutableState, MutableState gridState, MutableState pageState,
            MutableState resultState, MutableState m, MutableState m1,
            PuzzleViewModel Vm, Continuation continuation) {
        super(2, continuation);
        this.loadingState = mutableState;
        this.viewModel = Vm;
        this.context = context;
        this.textState = gridState;
        this.selectionState = pageState;
        this.gridState = resultState;
        this.pageState = m;
        this.resultState = m1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the fields back in that same positional order, so the copy holds exactly the same
        // state objects.
        PuzzleInitLambda puzzleInitLambda = new PuzzleInitLambda(this.context, this.loadingState, this.textState, this.selectionState, this.gridState, this.pageState, this.resultState, this.viewModel, continuation);
        puzzleInitLambda.scope = obj;
        return puzzleInitLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PuzzleInitLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Loading is set to false before the loader is launched, so this write always comes first.
        this.loadingState.setValue(Boolean.FALSE);
        // The loader takes loadingState seventh, after resultState, an order unlike this class's
        // constructor.
        CoroutineLauncher.launch(coroutineScope, DispatcherHolder.background, null, new PuzzleBitmapLoader(this.context, this.textState, this.selectionState, this.gridState, this.pageState, this.resultState, this.loadingState, this.viewModel, null), 2);
        return Unit.INSTANCE;
    }
}
