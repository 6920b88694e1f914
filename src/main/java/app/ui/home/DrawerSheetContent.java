/*
 * Composable content that fills a modal navigation drawer sheet. When run, it either skips its
 * group or draws a ModalDrawerSheet with square corners. The sheet's body is a SectionContent
 * built from the held HomeViewModel, remembered as a composable lambda so the same instance is
 * reused across recompositions.
 */
package app.ui.home;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.galterel.shufa.ui.home.HomeViewModel;

import app.ui.lanrotia.SectionContent;

public final class DrawerSheetContent implements kotlin.jvm.functions.Function2 {
    public final HomeViewModel viewModel;

    public DrawerSheetContent(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Composer composer = (Composer) obj;
            // Skips only when the changed flags show no input changed and the composer allows
            // skipping. With flags 2, 2 & 0b1011 gives 0b0010 and the group is skipped; with flags
            // 3 the result is 0b0011 and the sheet is drawn.
            if ((((Number) obj2).intValue() & 0b1011) == 0b0010 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                Modifier modifier = Modifier.Companion;
                // A radius of 0 dp gives the sheet square corners.
                RoundedCornerShape DrawerSheetShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0));
                
                ComposableLambda Content = ComposableLambdaKt.rememberComposableLambda(-767540169, true, new SectionContent(this.viewModel, 2), composer, 54);
                int i = 1572870;
                NavigationDrawerKt.ModalDrawerSheet_afqeVBk(modifier,
                        DrawerSheetShape,
                        0L,
                        0L,
                        0.0f,
                         null,
                        Content,
                        composer,
                        i, 60);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
