/*
 * Composable top bar for the works screen: it takes a localized title and the surface-variant
 * color of the current Material color scheme, then calls TitleBarKt.titleBar with a
 * LanrotiaDataProvider as its Function0 and two remembered composable slots. The first slot draws
 * an OverflowToolbar from isLoading, viewModel and listState; the second draws LanrotiaMenuContent
 * from selectedState, favoriteState and viewModel. All five captured values pass straight to those
 * slots, so they see the same state objects as the caller.
 */
package app.ui.lanrotia;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dialog.TitleBarKt;
import app.download.ViewUtilsKt;
import app.ui2.LanrotiaDataProvider;

import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel;

public final class WorkScreenLambda implements kotlin.jvm.functions.Function2 {

    public final MutableState isLoading;
    public final LanrotiaViewModel viewModel;
    public final LazyListState listState;
    public final MutableState selectedState;
    public final MutableState favoriteState;

    public WorkScreenLambda(MutableState isLoading,
                            LanrotiaViewModel viewModel,
                            LazyListState listState,
                            MutableState selectedState,
                            MutableState favoriteState) {
        this.isLoading = isLoading;
        this.viewModel = viewModel;
        this.listState = listState;
        this.selectedState = selectedState;
        this.favoriteState = favoriteState;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerObj = (Composer) composer;
        // Skips the whole bar when Compose reports no changed inputs and the composer allows
        // skipping.
        if ((((Number) flags).intValue() & 0xB) == 0x2) {
            if (composerObj.getSkipping()) {
                composerObj.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }

        // The title is looked up by the key title_lanrotia rather than written in place.
        String title = ViewUtilsKt.localizeText("title_lanrotia");
        MaterialTheme theme = MaterialTheme.INSTANCE;
        int themeParam = MaterialTheme.$stable;
        // The color scheme is read through the composer, so a theme change recomposes this call
        // with the new background.
        ColorScheme colors = theme.getColorScheme(composerObj, themeParam);
        long background = app.ui.compose2.JavaComposables.surfaceVariantOf(colors);
        // A new provider object is made on each composition and passed as the bar's Function0.
        LanrotiaDataProvider provider = new LanrotiaDataProvider(0);

        // Both trailing slots are remembered under fixed keys, so recomposition reuses the same
        // lambda instances, while the OverflowToolbar inside the first is built anew each time
        // that slot draws. The last three integers are Compose flag arguments passed through
        // unchanged.
        TitleBarKt.titleBar(
                null,
                title,
                background,
                0L,
                (kotlin.jvm.functions.Function0) provider,
                false,
                0.0f,
                0.0f,
                null,
                0.0f,
                null,
                (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(
                        43056189,
                        true,
                        (kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit>) (c, f) -> { new OverflowToolbar(
                                this.isLoading,
                                this.viewModel,
                                this.listState
                        ).Content(c, 0); return kotlin.Unit.INSTANCE; },
                        composerObj,
                        54
                ),
                (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(
                        1008619006,
                        true,
                        (kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit>) (c, f) -> { LanrotiaMenuContentKt.LanrotiaMenuContent(
                                this.selectedState,
                                this.favoriteState,
                                this.viewModel,
                                c, 0); return kotlin.Unit.INSTANCE; },
                        composerObj,
                        54
                ),
                composerObj,
                0x36000,
                0x1B0,
                0x7C9
        );

        return kotlin.Unit.INSTANCE;
    }
}
