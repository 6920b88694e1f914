/*
 * Two Compose content lambdas share one class, chosen by classId and fed four captured objects. Id
 * 0 wraps content in MaterialTheme with the captured ColorScheme plus AppShapes and AppTypography,
 * and inside it runs SystemBarsEffect with the other three captured lambdas. Any other id shows a
 * title bar for an AllSingleViewModel. The bar's title is the work's full title, turned from HTML
 * into styled text at the subtitle size. Its back action goes to the captured
 * OnBackPressedDispatcher, and a ComposeSlot built from the list state, a mutable state and the
 * view model fills its content slot.
 */
package app.theme;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.AnnotatedString;

import app.lanrotia.dao.SingleTextKt;
import app.dialog.TitleBarKt;
import app.download.ComposeUtils;
import app.ui.lanrotia.BackPressAction;
import app.ui.lanrotia.ComposeSlot;
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda implements Function2 {
    public final int classId;
    /**
     * What first to fourth hold depends on classId: for 0 they are the ColorScheme, then three
     * lambdas; otherwise the view model, the dispatcher, the MutableState and the LazyListState.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ThemeContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // When (flags & 11) == 2 and the composer allows skipping, nothing has changed and
                // the group is skipped; for example, flags 2 skips, while flags 3 gives 3 & 11 = 3
                // and recomposes.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    MaterialThemeKt.MaterialTheme((ColorScheme) this.first, AppShapes.shapes, AppTypography.typography, (Function2) ComposableLambdaKt.rememberComposableLambda(-1347714940, true, (Function2<Composer, Integer, Unit>) (c, f) -> { SystemBarsEffectKt.SystemBarsEffect((Function2) this.second, (Function2) this.third, (ColorScheme) this.first, (Function2) this.fourth, c, 0); return Unit.INSTANCE; }, composer, 54), composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    AllSingleViewModel allSingleViewModel = (AllSingleViewModel) this.first;
                    String s_fullWorkTitle = SingleTextKt.fullWorkTitle(allSingleViewModel.work);
                    AnnotatedString annotatedStringHtmlToAnnotatedString = ComposeUtils.htmlToAnnotatedString(ComposeInterop.unboxTextUnit(ThemeDefaults.subtitleTextSize), s_fullWorkTitle);
                    TitleBarKt.titleBar(null, annotatedStringHtmlToAnnotatedString, 0L, 0L, new BackPressAction((OnBackPressedDispatcher) this.second, 0), false, 0.0f, 0.0f, null, 0.0f, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1058750470, true, new ComposeSlot((LazyListState) this.fourth, (MutableState) this.third, allSingleViewModel), composer2, 54), composer2, 0, 384, 4077);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
