/*
 * Click action that saves a draw setting and pushes it into the shared SingleViewModel state: mode
 * picks width (0) or color (1), and the constructor's first argument is the selected option index.
 * Any other mode stores nothing and returns the index itself instead of Unit.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.ui.lanrotia.model.SingleViewModel;

import java.util.List;

import app.lanrotia.dao.AppSettings;

public final class DrawSettingLambda implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final int wrapperValue;

    public DrawSettingLambda(int helper, int label) {
        this.mode = label;
        this.wrapperValue = helper;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        int selected = this.wrapperValue;

        switch (this.mode) {
            case 0:
                // touches SingleViewModel's static state
                List widths = SingleViewModel.widthOptions;
                AppSettings.INSTANCE.getClass();
                // The raw index is stored and then wrapped by the list size: with 4 width options,
                // index 5 picks option 1; the index must be non-negative because % keeps the sign.
                AppSettings.INSTANCE.putInt2("drawWidthKey", selected);
                SingleViewModel.drawWidth.setIntValue(
                        ((Number) SingleViewModel.widthOptions
                                .get(selected % SingleViewModel.widthOptions.size()))
                                .intValue()
                );
                return result;

            case 1:
                // touches SingleViewModel's static state
                List widthOptions = SingleViewModel.widthOptions;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                AppSettings.INSTANCE.putInt2("drawColor", selected);
                MutableState drawColorState = SingleViewModel.drawColor;
                List colors = SingleViewModel.colorPalette;
                appSettings.getClass();
                // The color is read back from settings (default 0) rather than taken from
                // selected, so the state matches what was stored; with 8 colors, a stored 10 picks
                // entry 2.
                drawColorState.setValue(
                        colors.get(AppSettings.INSTANCE.getInt2("drawColor", 0) % colors.size())
                );
                return result;

            default:
                return selected;
        }
    }
}
