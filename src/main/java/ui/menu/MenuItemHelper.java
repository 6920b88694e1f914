/*
 * Static helpers that set the tooltip text or content description on a SupportMenuItem. Each
 * returns the MenuItem that the item's own setter returns.
 */
package ui.menu;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuItemHelper {
    public static MenuItem setTooltipText(SupportMenuItem item, CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }

    public static MenuItem setContentDescription(SupportMenuItem item, CharSequence cd) {
        return item.setContentDescription(cd);
    }
}
