/*
 * Groups ten small Compose bodies into one Function2 class, picked by kind: screens for JfConvert,
 * Jizi and puzzle, three icon labels, three bodies that draw nothing, and a color lookup. The
 * public static instances cover kinds 0 to 9 and are what the lambda holder classes wrap. Kinds 0
 * to 8 return Unit, while the last returns a boxed color, so colorProvider yields a color value
 * rather than Unit.
 */
package app.garranex.compose;

import androidx.compose.runtime.Composer;
import app.theme.ComposeInterop;


import com.galterel.shufa.ui.tool.JfConvertViewModel;
import com.galterel.shufa.ui.tool.JiziPageViewModel;
import com.galterel.shufa.ui.tool.PuzzleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.ThemeColors;
import app.download.ViewUtilsKt;
import app.util3.AppUtils;
import app.util3.AppUtils2;
import app.util3.MiscUtils;

public final class ToolComposables implements Function2 {
    public static final ToolComposables jfConvertScreen = new ToolComposables(0);
    public static final ToolComposables emptyScreenA = new ToolComposables(1);
    public static final ToolComposables emptyScreenB = new ToolComposables(2);
    public static final ToolComposables jiziPageScreen = new ToolComposables(3);
    public static final ToolComposables simplifyToggle = new ToolComposables(4);
    public static final ToolComposables traditionalToggle = new ToolComposables(5);
    public static final ToolComposables jfConvertToggle = new ToolComposables(6);
    public static final ToolComposables blankScreen = new ToolComposables(7);
    public static final ToolComposables puzzleScreen = new ToolComposables(8);
    public static final ToolComposables colorProvider = new ToolComposables(9);
    /**
     * Values 0 to 8 have their own branches; any other value, not just 9, goes to the color
     * branch.
     */
    public final int kind;

    /**
     * The constructor is public and does not check kind.
     */
    public ToolComposables(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The skip test: flags 2 give 2 & 11 = 2, so a skipping composer skips the body;
                // flags 4 give 0 and flags 3 give 3, so the body runs.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // A new view model object is constructed each time this branch runs; nothing
                    // here keeps it between compositions.
                    AppUtils.JfConvertScreen(new JfConvertViewModel(), composer, 8);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            case 1:
            case 2:
                Composer composer2 = (Composer) obj;
                // Kinds 1 and 2 only honour the skip request and draw nothing either way.
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                }
                break;
            case 3:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    // syncAppContext runs before the Jizi screen within the same pass.
                    AppUtils2.syncAppContext(composer3, 0);
                    JiziComposables.INSTANCE.JiziScreen(new JiziPageViewModel(), composer3, 8);
                    break;
                }
                composer3.skipToGroupEnd();
                break;
            case 4:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer4.getSkipping()) {
                    // The label text is a fixed literal here and in kind 5, while kind 6 takes its
                    // text from localizeText.
                    IconLabelKt.IconLabel(
                            2131165658,
                            "转为简体",
                            0, composer4, 0);
                    break;
                }
                composer4.skipToGroupEnd();
                break;
            case 5:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer5.getSkipping()) {
                    // Differs from kind 4 in icon resource, label text and the third argument, 1
                    // instead of 0.
                    IconLabelKt.IconLabel(
                            2131165632,
                            "轉為繁體",
                            1, composer5, 0);
                    break;
                }
                composer5.skipToGroupEnd();
                break;
            case 6:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer6.getSkipping()) {
                    IconLabelKt.IconLabel(
                            2131165657,
                            ViewUtilsKt.localizeText("jf_convert"),
                            0, composer6, 0);
                    break;
                }
                composer6.skipToGroupEnd();
                break;
            case 7:
                Composer composer7 = (Composer) obj;
                // Same as kinds 1 and 2: nothing is drawn.
                if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    break;
                }
                break;
            case 8:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer8.getSkipping()) {
                    AppUtils2.syncAppContext(composer8, 0);
                    // Like kind 3, but with a new PuzzleViewModel passed to the puzzle screen.
                    MiscUtils.PuzzleScreen(new PuzzleViewModel(), composer8, 8);
                    break;
                }
                composer8.skipToGroupEnd();
                break;
            default:
                ((Number) obj2).intValue();
                ((Composer) obj).startReplaceGroup(-2018658973);
                Object box_impl = ComposeInterop.boxColor(ThemeColors.getOnSurface());
                ((Composer) obj).endReplaceGroup();
                return box_impl;
        }
        return Unit.INSTANCE;
    }
}
