/*
 * Composes a modal drawer for the article screen by splitting eight captured values between two
 * child composables. The sheet lambda gets padding, open state, coroutine scope, list state and
 * drawer state. The body lambda gets padding, list state, open state, scroll state, view model and
 * context. Both lambdas are remembered, so recomposition reuses them instead of allocating new
 * ones.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.galterel.shufa.ui.article.ArticleViewModel;

import kotlin.Unit;

public final class ArticleDrawerContent implements kotlin.jvm.functions.Function2 {
    public final Context context;
    public final DrawerState drawerState;
    public final LazyListState listState;
    public final PaddingValues padding;
    public final State openState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final State scrollState;
    public final ArticleViewModel viewModel;

    public ArticleDrawerContent(DrawerState drawerState, PaddingValues paddingValues, State state, kotlinx.coroutines.CoroutineScope coroutineScope, LazyListState lazyListState, State scrollState, ArticleViewModel articleViewModel, Context context) {
        this.drawerState = drawerState;
        this.padding = paddingValues;
        this.openState = state;
        this.scope = coroutineScope;
        this.listState = lazyListState;
        this.scrollState = scrollState;
        this.viewModel = articleViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerValue, Object flags) {
        Composer composer = (Composer) composerValue;
        if ((((Number) flags).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // drawerState.isOpen() is read during composition and passed as a plain boolean,
            // alongside the drawerState object itself. The sheet and body lambdas are
            // DrawerSheetContent2 and LayoutDirectionProvider, and their constructor argument
            // orders differ.
            ArticleInterop.modalDrawer((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-929069350, true, new DrawerSheetContent2(this.padding, this.openState, this.scope, this.listState, this.drawerState), composer, 54), this.drawerState, this.drawerState.isOpen(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-718696971, true, new LayoutDirectionProvider(this.padding, this.listState, this.openState, this.scrollState, this.viewModel, this.context), composer, 54), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
