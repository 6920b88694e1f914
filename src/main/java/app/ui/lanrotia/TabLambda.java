/*
 * Composable that draws a row of two tabs from a label list and marks the one whose index equals
 * selectedTab. For each label it remembers an IntStateSetter built from the tab index and
 * selectedTab and hands it to LanrotiaTab as the tab's Function0, so the tab's action and the
 * highlight share one state.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import app.ui2.IntStateSetter;
import app.util3.MiscUtils;

import java.util.List;

// Anonymous wrapper for tab composable
public final class TabLambda implements kotlin.jvm.functions.Function2 {

    public final MutableIntState selectedTab;
    public final long selectedColor;
    public final long unselectedColor;

    public TabLambda(MutableIntState selectedTab, long selectedColor, long unselectedColor) {
        this.selectedTab = selectedTab;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerObj = (Composer) composer;
        if ((((Number) flags).intValue() & 0xB) == 0x2) {
            if (composerObj.getSkipping()) {
                composerObj.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }

        // The second label comes from MiscUtils.chineseVariant choosing between two written forms;
        // the first is fixed.
        List<String> tabs = kotlin.collections.CollectionsKt.listOf(new String[]{"\u5206\u6790", MiscUtils.chineseVariant("\u6ee4\u955c", "\u6ffe\u93e1")});

        int index = 0;
        for (Object tabObj : tabs) {
            int currentIndex = index;
            index++;

            // index overflow
            if (currentIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            String tabText = (String) tabObj;
            // Reading selectedTab during composition makes the row recompose when the selection
            // changes, so the highlight follows it.
            boolean isSelected = selectedTab.getIntValue() == currentIndex;

            composerObj.startReplaceGroup(-1808717493);
            boolean changed = composerObj.changed(currentIndex);
            Object frame = composerObj.rememberedValue();
            // A new setter is made when the index differs from the remembered call or nothing is
            // stored yet, so each tab keeps its own callback across recompositions.
            if (changed || frame == Composer.Companion.getEmpty()) {
                frame = new IntStateSetter(currentIndex, selectedTab, 1);
                composerObj.updateRememberedValue(frame);
            }
            kotlin.jvm.functions.Function0 unselect = (kotlin.jvm.functions.Function0) frame;
            composerObj.endReplaceGroup();

            TabLambdaHelpersKt.LanrotiaTab(currentIndex, isSelected, unselect, selectedColor, unselectedColor, tabText, composerObj, 0);
        }

        return kotlin.Unit.INSTANCE;
    }
}
