/*
 * Restart lambda for a fixed set of parameterless composables. Each instance remembers which
 * composable to call and the changed flags from its first call, and invoke re-runs that composable
 * with the composer it receives. Indexes 0 to 13 pick fixed screens and widgets from the settings,
 * VIP, filter, home, card, logo, search and progress-preview code; any other index falls to
 * AppUtils2.syncAppContext. Every branch casts the composer, sets the lowest bit of the stored
 * flags and passes the result through updateChangedFlags before calling.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.security.ProgressPreview;
import app.ui.home.CalligraphyCards;
import app.ui.home.FilterComposables;
import app.ui.home.HomeScreens;
import app.download.LogoBar;
import app.dialog.SearchComponents;
import app.util3.AppUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposablePreviewRunner implements Function2 {
    /**
     * Chooses the branch in invoke; any value outside 0 to 13 reaches the default branch instead
     * of failing.
     */
    public final int screenIndex;
    /**
     * Flags from the original call; they are reused on every invoke, so the second argument of
     * invoke is never read.
     */
    public final int changedFlagsBase;
    /**
     * Takes flags first and index second, the reverse of the field order; swapping them at a call
     * site runs a different composable.
     */
    public ComposablePreviewRunner(int changedFlags, int index) {
        this.screenIndex = index;
        this.changedFlagsBase = changedFlags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Example: new ComposablePreviewRunner(0, 4) stores flags 0 and index 4, so invoke calls
        // SettingsScreens.AboutScreen with updateChangedFlags(0 | 1), that is
        // updateChangedFlags(1).
        switch (screenIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                // OR-ing in 1 sets the low bit whatever was stored; stored flags 6 become 7 before
                // the update.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                ProgressPreview.Preview(composer, updateChangedFlags);
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                SettingsScreens2.ArrowIcon(composer2, updateChangedFlags2);
                break;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                SettingsScreens.SettingsScreen(composer3, updateChangedFlags3);
                break;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                SettingsScreens.LanguageScreen(composer4, updateChangedFlags4);
                break;
            case 4:
                Composer composer5 = (Composer) composerArg;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                SettingsScreens.AboutScreen(composer5, updateChangedFlags5);
                break;
            case 5:
                Composer composer6 = (Composer) composerArg;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                SettingsScreens.FontScreen(composer6, updateChangedFlags6);
                break;
            case 6:
                Composer composer7 = (Composer) composerArg;
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                SettingsScreens.ChineseVersionScreen(composer7, updateChangedFlags7);
                break;
            case 7:
                Composer composer8 = (Composer) composerArg;
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                VipScreens.SyncStatus(composer8, updateChangedFlags8);
                break;
            case 8:
                Composer composer9 = (Composer) composerArg;
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                FilterComposables.CheckMark(composer9, updateChangedFlags9);
                break;
            case 9:
                Composer composer10 = (Composer) composerArg;
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                HomeScreens.CollectionEntry(composer10, updateChangedFlags10);
                break;
            case 10:
                Composer composer11 = (Composer) composerArg;
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                CalligraphyCards.drawVipBanner(composer11, updateChangedFlags11);
                break;
            case 11:
                Composer composer12 = (Composer) composerArg;
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                LogoBar.LogoImage(composer12, updateChangedFlags12);
                break;
            case 12:
                Composer composer13 = (Composer) composerArg;
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                LogoBar.LogoRow(composer13, updateChangedFlags13);
                break;
            case 13:
                Composer composer14 = (Composer) composerArg;
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                SearchComponents.SearchIcon(composer14, updateChangedFlags14);
                break;
            // Index 14 and above, and any negative index, end here.
            default:
                Composer composer15 = (Composer) composerArg;
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1);
                AppUtils2.syncAppContext(composer15, updateChangedFlags15);
                break;
        }
        // The called composables' results are not used; Unit is returned because Function2 must
        // yield a value.
        return Unit.INSTANCE;
    }
}
