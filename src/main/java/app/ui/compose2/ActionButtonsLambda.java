/*
 * Builds the title bars for several screens that share one back-press dispatcher. A single
 * Function2 takes a caseIndex, fixed at construction, which chooses the title text, bar color and
 * trailing content. Compose calls invoke with the current Composer and an integer of changed
 * flags. Each branch then either emits one TitleBarKt.titleBar call or skips its group. Every
 * branch wraps the captured dispatcher in a new BackPressAction with its own integer selector, so
 * every bar's back action goes through the same dispatcher.
 */
package app.ui.compose2;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

import app.dialog.TitleBarKt;
import app.theme.ComposeInterop;
import app.download.ViewUtilsKt;
import kotlin.jvm.functions.Function2;
import app.ui.lanrotia.BackPressAction;
import app.util3.MiscUtils;

import kotlin.Unit;

public final class ActionButtonsLambda implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 6 select specific bars, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Captured once and shared by every branch. It reaches titleBar only through the
     * BackPressAction built in each case.
     */
    public final OnBackPressedDispatcher dispatcher;

    public ActionButtonsLambda(OnBackPressedDispatcher onBackPressedDispatcher, int i2) {
        this.caseIndex = i2;
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                // The flags are masked with 11, and the bar is skipped only when the result is
                // exactly 2 and the composer allows skipping. For example, flags 2 give 2 & 11 =
                // 2, so the group is skipped if getSkipping is true. Flags 0 give 0, so the bar is
                // always drawn.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Plain bar whose title is localized from the key "pay". No trailing content
                    // is passed, unlike cases 1 to 4.
                    TitleBarKt.titleBar(null, ViewUtilsKt.localizeText("pay"), 0L, 0L, new BackPressAction(onBackPressedDispatcher, 6), false, 0.0f, 0.0f, null, 0.0f, null, null, null, composer, 0, 0, 8173);
                } else {
                    // Skipping still has to move the composer past this group, so the following
                    // groups stay lined up with the previous composition.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // Cases 1 to 3 take their title from a ChineseVersionDetectorHolder entry
                    // instead of a localization key. They also pass a shared ButtonLambdas
                    // instance as trailing content.
                    TitleBarKt.titleBar(null, ChineseVersionDetectorHolder.Lanrotia.getTitle(), 0L, 0L, new BackPressAction(onBackPressedDispatcher, 7), false, 0.0f, 0.0f, null, 0.0f, null, null, (Function2) ButtonLambdas.buttonLambda6, composer2, 0, 384, 4077);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    TitleBarKt.titleBar(null, ChineseVersionDetectorHolder.Jizi.getTitle(), 0L, 0L, new BackPressAction(onBackPressedDispatcher, 8), false, 0.0f, 0.0f, null, 0.0f, null, null, (Function2) ButtonLambdas.buttonLambda7, composer3, 0, 384, 4077);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer4.getSkipping()) {
                    TitleBarKt.titleBar(null, ChineseVersionDetectorHolder.SingleRotate.getTitle(), 0L, 0L, new BackPressAction(onBackPressedDispatcher, 10), false, 0.0f, 0.0f, null, 0.0f, null, null, (Function2) ButtonLambdas.buttonLambda8, composer4, 0, 384, 4077);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer5.getSkipping()) {
                    // Localized "settings" bar. It is the only localized-key case that also passes
                    // trailing content, here buttonLambda2.
                    TitleBarKt.titleBar(null, ViewUtilsKt.localizeText("settings"), 0L, 0L, new BackPressAction(onBackPressedDispatcher, 11), false, 0.0f, 0.0f, null, 0.0f, null, null, (Function2) ButtonLambdas.buttonLambda2, composer5, 0, 384, 4077);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer6.getSkipping()) {
                    // Cases 5 and 6 color the bar with the background of the current MaterialTheme
                    // color scheme. Because the scheme is read through this composer, the bar
                    // follows theme changes.
                    TitleBarKt.titleBar(null, ViewUtilsKt.localizeText("vip_service"), ComposeInterop.unboxColor(ComposeInterop.backgroundOf(MaterialTheme.INSTANCE.getColorScheme(composer6, MaterialTheme.$stable))), 0L, new BackPressAction(onBackPressedDispatcher, 12), false, 0.0f, 0.0f, null, 0.0f, null, null, null, composer6, 0, 0, 8169);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer7.getSkipping()) {
                    TitleBarKt.titleBar(null, ViewUtilsKt.localizeText("jf_convert"), ComposeInterop.unboxColor(ComposeInterop.backgroundOf(MaterialTheme.INSTANCE.getColorScheme(composer7, MaterialTheme.$stable))), 0L, new BackPressAction(onBackPressedDispatcher, 13), false, 0.0f, 0.0f, null, 0.0f, null, null, null, composer7, 0, 0, 8169);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer8.getSkipping()) {
                    // The title comes from MiscUtils.lookupValue applied to two literal strings,
                    // not from a localization key.
                    TitleBarKt.titleBar(null, MiscUtils.lookupValue("找回密码", "找回密碼"), 0L, 0L, new BackPressAction(onBackPressedDispatcher, 14), false, 0.0f, 0.0f, null, 0.0f, null, null, null, composer8, 0, 0, 8173);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
