/*
 * One Function2 class serves many small composables, each instance fixed to a kind that invoke
 * switches on. Kinds 0 to 3, 23 to 27 and default return a boxed Material color (surface, surface
 * variant or surface container) read inside a replace group. The other kinds draw content and
 * return Unit: localized labels, a fixed contact line, a sample recommendation card, settings and
 * VIP screens, or nothing at all. The static fields are the shared instances that callers pass as
 * slots.
 */
package app.ui.compose2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import com.galterel.shufa.data.VipPackage;
import com.galterel.shufa.ui.dashboard.VipViewModel;
import com.galterel.shufa.util.AppRecommendItem;

import app.download.ViewUtilsKt;
import app.security.ProgressPreview;
import app.theme.AppTheme;
import app.theme.ComposeInterop;
import app.theme.ThemeColors;
import app.theme.ThemeDefaults;
import androidx.compose.runtime.SnapshotIntStateKt;
import app.util3.AppUtils2;

public final class SettingsComposables implements kotlin.jvm.functions.Function2 {
    /**
     * Set once by the constructor and read only by invoke's switch. Values 0 to 27 have their own
     * branches; any other value, such as 28, falls to default.
     */
    public final int kind;

    /**
     * placeholderC (20), placeholderB (19) and placeholderA (18) all reach branches that draw
     * nothing, as does emptyContent (14).
     */
    public static final SettingsComposables placeholderC = new SettingsComposables(20);

    public static final SettingsComposables placeholderB = new SettingsComposables(19);

    public static final SettingsComposables placeholderA = new SettingsComposables(18);

    /**
     * settingsHeader (17), cacheContent (16), dataSyncPanel (15) and developerPanel (13) show
     * AboutScreen, FontScreen, ChineseVersionScreen and SettingsScreen respectively, so the kind,
     * not the field name, tells what appears.
     */
    public static final SettingsComposables settingsHeader = new SettingsComposables(17);

    public static final SettingsComposables cacheContent = new SettingsComposables(16);

    public static final SettingsComposables dataSyncPanel = new SettingsComposables(15);

    public static final SettingsComposables emptyContent = new SettingsComposables(14);

    public static final SettingsComposables developerPanel = new SettingsComposables(13);

    public static final SettingsComposables appRecommendCard = new SettingsComposables(12);

    public static final SettingsComposables contactInfoText = new SettingsComposables(11);

    public static final SettingsComposables vipPackageContent = new SettingsComposables(10);

    public static final SettingsComposables resetDefaultText = new SettingsComposables(9);

    public static final SettingsComposables userTermsTitle = new SettingsComposables(8);

    public static final SettingsComposables serviceTermsTitle = new SettingsComposables(7);

    public static final SettingsComposables privacyTitle = new SettingsComposables(6);

    /**
     * privacyContent (5) and privacyButton (4) both render ProgressPreview.Content; kind 5 calls
     * syncAppContext first.
     */
    public static final SettingsComposables privacyContent = new SettingsComposables(5);

    public static final SettingsComposables privacyButton = new SettingsComposables(4);

    /**
     * surfaceColorAlt (3) and surfaceColor (1) both yield surface and differ only in their
     * replace-group keys.
     */
    public static final SettingsComposables surfaceColorAlt = new SettingsComposables(3);

    public static final SettingsComposables surfaceContainerColor = new SettingsComposables(2);

    public static final SettingsComposables surfaceColor = new SettingsComposables(1);

    public static final SettingsComposables surfaceVariantColor = new SettingsComposables(0);

    /**
     * Kind 28 has no branch of its own and lands in default, so surfaceVariantColorB gives the
     * surface variant color, as kind 0 does, under another group key.
     */
    public static final SettingsComposables surfaceVariantColorB = new SettingsComposables(28);

    /**
     * Kinds 23, 24, 25 and 27 yield surface container, and kind 26 (surfaceColorB) yields surface,
     * each under its own group key.
     */
    public static final SettingsComposables surfaceContainerColorB = new SettingsComposables(23);

    public static final SettingsComposables surfaceContainerColorC = new SettingsComposables(24);

    public static final SettingsComposables surfaceContainerColorD = new SettingsComposables(25);

    public static final SettingsComposables surfaceColorB = new SettingsComposables(26);

    public static final SettingsComposables surfaceContainerColorE = new SettingsComposables(27);

    public static final SettingsComposables deleteAccountText = new SettingsComposables(21);

    public static final SettingsComposables vipContent = new SettingsComposables(22);

    public SettingsComposables(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Each instance renders the content or color selected by its kind
        switch (this.kind) {
            // Color kinds make no skip check. The color is read between startReplaceGroup and
            // endReplaceGroup, which must stay paired or the composer's group nesting breaks.
            // boxColor wraps the packed long so it can be returned as Object.
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                composer.startReplaceGroup(-675351294);
                long color = JavaComposables.surfaceVariantOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                composer.startReplaceGroup(1681076705);
                long color = JavaComposables.surfaceOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                composer.startReplaceGroup(685047522);
                long color = JavaComposables.surfaceContainerOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
            case 3: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                composer.startReplaceGroup(392661697);
                long color = JavaComposables.surfaceOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
            case 4: {
                Composer composer = (Composer) composerObj;
                // Drawing kinds share one check: when the change bits masked by 11 equal 2 and the
                // composer allows skipping, skipToGroupEnd keeps the earlier output; otherwise the
                // content is composed again.
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    ProgressPreview.Content(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // syncAppContext is composed before the content in the same group; kinds 10,
                    // 13, 15, 16, 17 and 22 follow the same order.
                    AppUtils2.syncAppContext(composer, 0);
                    ProgressPreview.Content(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Kinds 6, 7 and 8 share one shape: a localized label at size 16, colored by
                    // ThemeColors.errorContainer with index 0, 1 and 2 respectively.
                    String localizeText = ViewUtilsKt.localizeText("privacy");
                    long sp = TextUnitKt.getSp(16);
                    // The font size is passed explicitly as 16sp.
                    JavaComposables.text(localizeText, null, ThemeColors.errorContainer(0), 16f, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    String localizeText = ViewUtilsKt.localizeText("service_terms");
                    long sp = TextUnitKt.getSp(16);
                    JavaComposables.text(localizeText, null, ThemeColors.errorContainer(1), 16f, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    String localizeText = ViewUtilsKt.localizeText("user_terms");
                    long sp = TextUnitKt.getSp(16);
                    JavaComposables.text(localizeText, null, ThemeColors.errorContainer(2), 16f, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Only the reset_default label is given; the modifier, color, size and style
                    // arguments are null or zero.
                    JavaComposables.text(ViewUtilsKt.localizeText("reset_default"), null, 0L, 0f, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    AppUtils2.syncAppContext(composer, 0);
                    // Shows one VipPackageItem for a newly made VipPackage at index 0. A new int
                    // state holding 0 is created on each pass through this branch.
                    VipScreens.VipPackageItem(0, new VipPackage(), SnapshotIntStateKt.mutableIntStateOf(0), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    TextStyle textStyle = ThemeDefaults.defaultTextStyle;
                    // The contact line is a fixed literal, colored by highlightColorOf from the
                    // current color scheme and styled with ThemeDefaults.defaultTextStyle.
                    JavaComposables.text("微信：example_contact  |  手机：12345678900", null, JavaComposables.highlightColorOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), composer, 0), 0f, textStyle, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // A sample AppRecommendItem with a fixed name, description and icon address
                    // (passed through ServerConfig.url) is built on every composition, then shown
                    // at index 0.
                    AppRecommendItem item = new AppRecommendItem();
                    item.setName("诗词集韵");
                    item.setIcon(app.download.ServerConfig.url("https://cdn.example/config/icons/app_icon.jpg"));
                    item.setDesc("诗词集韵收录了平水韵、词林正韵、广韵等韵书，支持诗、词、曲、对联的作品创作检测，是诗词爱好者学习创作的神器。");
                    RecommendItemCardKt.ShowRecommendItem(item, 0, composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    AppUtils2.syncAppContext(composer, 0);
                    // SettingsScreen appears here after syncAppContext; kinds 15, 16 and 17 do the
                    // same for the Chinese-version, font and about screens.
                    SettingsScreens.SettingsScreen(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerObj;
                // Empty kinds 14, 18, 19 and 20 still call skipToGroupEnd when skipping; otherwise
                // they emit nothing.
                if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    AppUtils2.syncAppContext(composer, 0);
                    SettingsScreens.ChineseVersionScreen(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    AppUtils2.syncAppContext(composer, 0);
                    SettingsScreens.FontScreen(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    AppUtils2.syncAppContext(composer, 0);
                    SettingsScreens.AboutScreen(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // The delete_account label is drawn at size 16 like kinds 6 to 8, but its
                    // color is the color scheme's error color, not a ThemeColors entry.
                    JavaComposables.text(ViewUtilsKt.localizeText("delete_account"), null, JavaComposables.errorOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 16f, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    AppUtils2.syncAppContext(composer, 0);
                    // A new VipViewModel is constructed each time this branch composes and is
                    // handed straight to VipScreen.
                    VipScreens.VipScreen(new VipViewModel(), composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // Kinds 23 to 27 repeat the color reads of kinds 0 to 3 under different group
                // keys, so each slot keeps its own group.
                composer.startReplaceGroup(1191926412);
                long color = JavaComposables.surfaceContainerOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
            case 24: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                composer.startReplaceGroup(-1980761685);
                long color = JavaComposables.surfaceContainerOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
            case 25: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                composer.startReplaceGroup(-641203612);
                long color = JavaComposables.surfaceContainerOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
            case 26: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                composer.startReplaceGroup(-856032765);
                long color = JavaComposables.surfaceOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
            case 27: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                composer.startReplaceGroup(1278172065);
                long color = JavaComposables.surfaceContainerOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
            // Reached by kind 28 and by any kind outside 0 to 27; it yields the surface variant
            // color under its own group key.
            default: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                composer.startReplaceGroup(-138290687);
                long color = JavaComposables.surfaceVariantOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return ComposeInterop.boxColor(color);
            }
        }
    }
}
