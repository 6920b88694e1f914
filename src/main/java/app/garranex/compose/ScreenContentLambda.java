package app.garranex.compose;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.galterel.shufa.ui.tool.JiziActivity;

import app.dialog.TitleBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.download.ViewUtilsKt;

/**
 * Kind 0 draws the title bar. Every other kind draws the scaffold, whose top bar is kind 0 of this
 * same class.
 */
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final JiziActivity activity;

    public ScreenContentLambda(JiziActivity jiziActivity, int i) {
        this.kind = i;
        this.activity = jiziActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Compose skip check: when the changed flags say nothing changed and the composer
                // allows skipping, the body is skipped and its group closed.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    TitleBarKt.TitleBar(
                            null,
                            ViewUtilsKt.localizeText("title_jizi"),
                            0L, 0L, new ItemType(this.activity, 1), true,
                            0.0f, 0.0f, null, 0.0f, null, null,
                            ComposableLambdaKt.rememberComposableLambda(1535683431, true, new ButtonClickHandler(this.activity), composer, 54),
                            composer, 196608, 384, 4045);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    ScaffoldKt.Scaffold_TvnljyQ(
                            null,
                            ComposableLambdaKt.rememberComposableLambda(912732261, true, new ScreenContentLambda(this.activity, 0), composer2, 54),
                            null, null, null,
                            0, 0L,
                            0L, null,
                            ComposableLambdaKt.rememberComposableLambda(-76016592, true, new DismissAction(this.activity), composer2, 54),
                            composer2,
                            805306416, 509);
                    break;
                }
                composer2.skipToGroupEnd();
                break;
        }
        return Unit.INSTANCE;
    }
}
