/*
 * Coroutine body that navigates to the selected tab: it reads selectedIndex, takes that TabItem
 * from items and passes both to MainActivity.navigateToTab with the NavHostController. It
 * completes in one step without suspending. create copies the four captured values into a new
 * instance for the given continuation, and invoke runs that instance with Unit.
 */
package app.ui2;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.navigation.NavHostController;

import com.galterel.shufa.MainActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectItemJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final NavHostController navController;
    public final List<app.TabItem> items;
    public final MutableIntState selectedIndex;

    public SelectItemJob(
        MainActivity activity,
        NavHostController navController,
        List<app.TabItem> items,
        MutableIntState selectedIndex,
        Continuation continuation
    ) {
        super(2, continuation);
        this.activity = activity;
        this.navController = navController;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SelectItemJob(activity, navController, items, selectedIndex, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SelectItemJob) (Object) create(
            (CoroutineScope) coroutineScope,
            (Continuation<?>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so navigation never runs for it.
        ResultKt.throwOnFailure(result);
        IntState selected = selectedIndex;
        // items.get throws IndexOutOfBoundsException when the index is negative or not below
        // items.size(); for example, index 3 with three tabs fails before navigateToTab is called.
        MainActivity.navigateToTab(activity, navController, items.get(selected.getIntValue()), selected.getIntValue());
        return Unit.INSTANCE;
    }
}
