/*
 * Draws the article body with the layout direction fixed to left-to-right, whatever direction the
 * surrounding composition provides. It keeps the six values ArticleDrawerContent hands to the
 * drawer body. It passes them unchanged, in the same order, to a new ArticleBodyContent inside a
 * CompositionLocalProvider.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

import com.galterel.shufa.ui.article.ArticleViewModel;

import kotlin.Unit;

public final class LayoutDirectionProvider implements kotlin.jvm.functions.Function2 {
    public final Context context;
    public final LazyListState listState;
    public final PaddingValues padding;
    public final State openState;
    public final State scrollState;
    public final ArticleViewModel viewModel;

    public LayoutDirectionProvider(PaddingValues paddingValues, LazyListState lazyListState, State state, State scrollState, ArticleViewModel articleViewModel, Context context) {
        this.padding = paddingValues;
        this.listState = lazyListState;
        this.openState = state;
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
            // Everything composed inside the provider reads LayoutDirection.Ltr from
            // LocalLayoutDirection, so start and end resolve as left and right even under a
            // right-to-left locale. Content outside this call keeps the inherited direction. A new
            // ArticleBodyContent is built each time the inner lambda composes.
            CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Ltr), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1557413579, true, (kotlin.jvm.functions.Function2) (c, f) -> { new ArticleBodyContent(this.padding, this.listState, this.openState, this.scrollState, this.viewModel, this.context).invoke((Composer) c, ((Number) f).intValue()); return Unit.INSTANCE; }, composer, 54), composer, ProvidedValue.$stable | 48);
        }
        return Unit.INSTANCE;
    }
}
