/*
 * Draws the drawer sheet by calling ArticleInterop.drawerSheet with a remembered column-scoped
 * lambda that forwards to DrawerSheetContent of kind 0. The five captured values are the ones
 * ArticleDrawerContent picks for the sheet, and they pass on unchanged.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;


import kotlin.Unit;

public final class DrawerSheetContent2 implements kotlin.jvm.functions.Function2 {
    public final PaddingValues padding;
    public final State openState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final LazyListState listState;
    public final DrawerState drawerState;

    public DrawerSheetContent2(PaddingValues paddingValues, State state, kotlinx.coroutines.CoroutineScope coroutineScope, LazyListState lazyListState, DrawerState drawerState) {
        this.padding = paddingValues;
        this.openState = state;
        this.scope = coroutineScope;
        this.listState = lazyListState;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke(Object composerValue, Object flags) {
        Composer composer = (Composer) composerValue;
        // Skips the group when the flags report no change and the composer may skip.
        if ((((Number) flags).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The Function3 lambda receives the column scope, composer and boxed flags. It unboxes
            // the flags and builds a fresh DrawerSheetContent on every call, so no
            // DrawerSheetContent instance outlives a single call.
            ArticleInterop.drawerSheet(150.0f, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1364033206, true, (kotlin.jvm.functions.Function3) (s, c, f) -> { new DrawerSheetContent(this.padding, this.openState, this.scope, this.listState, this.drawerState, 0).invoke((androidx.compose.foundation.layout.ColumnScope) s, (Composer) c, ((Number) f).intValue()); return Unit.INSTANCE; }, composer, 54), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
