/*
 * Supplies the composable bodies and colour providers for the lanrotia screens from a single
 * Function2 class, whose type field picks the branch in invoke. Drawing branches take a Composer
 * and the change flags, skip when Compose allows it, and otherwise call a screen, a toolbar icon
 * or a nested body. Colour branches instead return a theme colour as an object. Shared singletons
 * are created at class load and are referenced by other classes and by each other; for example,
 * case 9 passes case 8 and case 3 to AppTheme.
 */
package app.ui.lanrotia;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;

import analyze.AnalyzeState;
import app.download.ViewUtilsKt;
import app.util3.AppUtils;
import app.util3.AppUtils2;
import app.util3.MiscUtils;
import app.theme.AppTheme;
import app.theme.ThemeColors;
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel;
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel;
import com.galterel.shufa.ui.lanrotia.model.SingleViewModel;
import com.galterel.shufa.ui.tool.JfConvertViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// One class backs several composable lambdas; type selects which body runs.
public final class ScreenContentLambda implements Function2 {
   /**
    * Each constant is a stateless instance, so one object per type is shared by every caller. The
    * integer passed to the constructor is the branch that invoke runs.
    */
   public static final ScreenContentLambda allSingleScreen = new ScreenContentLambda(0);
   public static final ScreenContentLambda jfConvertScreen = new ScreenContentLambda(1);
   public static final ScreenContentLambda kanwuIcon = new ScreenContentLambda(2);
   public static final ScreenContentLambda surfaceScreen = new ScreenContentLambda(3);
   public static final ScreenContentLambda singleScreen = new ScreenContentLambda(4);
   public static final ScreenContentLambda emptyContent = new ScreenContentLambda(5);
   public static final ScreenContentLambda emptyContentSecond = new ScreenContentLambda(6);
   public static final ScreenContentLambda placeholderContent = new ScreenContentLambda(7);
   public static final ScreenContentLambda primaryColorProvider = new ScreenContentLambda(8);
   public static final ScreenContentLambda themedContent = new ScreenContentLambda(9);
   public static final ScreenContentLambda saveImageIcon = new ScreenContentLambda(10);
   public static final ScreenContentLambda analyzeScreen = new ScreenContentLambda(11);
   public static final ScreenContentLambda saveImageIconSecond = new ScreenContentLambda(12);
   public static final ScreenContentLambda emptyContentThird = new ScreenContentLambda(13);
   public static final ScreenContentLambda saveImageIconThird = new ScreenContentLambda(14);
   public static final ScreenContentLambda imageSizeToggle = new ScreenContentLambda(15);
   public static final ScreenContentLambda viewDetailIcon = new ScreenContentLambda(16);
   public static final ScreenContentLambda kanwuIconLarge = new ScreenContentLambda(17);
   public static final ScreenContentLambda backgroundColorProvider = new ScreenContentLambda(18);
   public static final ScreenContentLambda backgroundColorProviderSecond = new ScreenContentLambda(19);
   public static final ScreenContentLambda primaryColorProviderSecond = new ScreenContentLambda(20);
   public static final ScreenContentLambda backgroundColorProviderThird = new ScreenContentLambda(21);
   public static final ScreenContentLambda primaryColorProviderThird = new ScreenContentLambda(22);
   public static final ScreenContentLambda surfaceContainerColorProvider = new ScreenContentLambda(23);
   /** The status and navigation bar colours of the single viewer's themed root (SingleScreenLambda). */
   public static final ScreenContentLambda primaryContent = backgroundColorProvider;
   /**
    * Like primaryContent above, this alias is the same object as its source, so invoking it runs
    * case 19 and returns the background colour.
    */
   public static final ScreenContentLambda secondaryContent = backgroundColorProviderSecond;

   /**
    * Branch selector for invoke: 0 to 22 have explicit cases, and 23 or any other value falls
    * through to the default surface-container colour branch.
    */
   public final int type;

   public ScreenContentLambda(int type) {
      this.type = type;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.type) {
      case 0: {
         Composer composer = (Composer)p1;
         // These are Compose's change flags. When the bits masked by 0xb equal 2, the caller
         // reports that nothing changed. If the composer is also skipping, the whole group is
         // skipped and the earlier output is kept. Every drawing branch below repeats this check.
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // Called ahead of the screen content in the same composition pass; cases 3 and 11 keep
            // this same order before their bodies.
            AppUtils2.syncAppContext(composer, 0);
            AllSingleScreenKt.showScreen(new AllSingleViewModel(), composer, 8);
         }
         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            AppUtils.JfConvertScreen(new JfConvertViewModel(), composer, 8);
         }
         return Unit.INSTANCE;
      }
      case 2: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // Resolves the drawable by id through the composer and pairs it with the localized
            // kanwu text. Case 17 draws the same icon and label but passes style 2, 17.0F and
            // different flag values.
            ToolbarIcons.Item(PainterResources_androidKt.painterResource(2131166029, composer, 0), ViewUtilsKt.localizeText("kanwu"), ThemeColors.iconStyle(1), 0.0F, 0.0F, composer, 8, 24);
         }
         return Unit.INSTANCE;
      }
      case 3: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            AppUtils2.syncAppContext(composer, 0);
            // Delegates to the shared ScreenLayoutContent body; case 9 reaches this branch by
            // passing surfaceScreen as its content.
            ScreenLayoutContent.INSTANCE.invoke(composer, 0);
         }
         return Unit.INSTANCE;
      }
      case 4: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            BookmarkSheetKt.drawPanel(new SingleViewModel(), composer, 8);
         }
         return Unit.INSTANCE;
      }
      case 5: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            // Cases 5, 6 and 13 only do the skip bookkeeping and emit nothing, so passing them as
            // content draws nothing.
            composer.skipToGroupEnd();
         }
         return Unit.INSTANCE;
      }
      case 6: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         }
         return Unit.INSTANCE;
      }
      case 7: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            PlaceholderColumnContent.INSTANCE.invoke(composer, 0);
         }
         return Unit.INSTANCE;
      }
      case 8: {
         Composer composer = (Composer)p1;
         ((Number)p2).intValue();
         // The replace group gives the colour read its own slot range keyed by this constant, and
         // each colour branch uses a different key.
         composer.startReplaceGroup(-961095763);
         long color = ThemeColors.primaryColor();
         composer.endReplaceGroup();
         // Converts the colour long to an object through ComposeInterop, since invoke must return
         // Object.
         return app.theme.ComposeInterop.boxColor(color);
      }
      case 9: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // Passes primaryColorProvider (case 8) and surfaceScreen (case 3) to AppTheme, so the
            // themed content ends in ScreenLayoutContent.
            AppTheme.ThemedContent(false, ScreenContentLambda.primaryColorProvider, null, ScreenContentLambda.surfaceScreen, composer, 3072, 5);
         }
         return Unit.INSTANCE;
      }
      case 10: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // Cases 10, 12 and 14 draw the same save-image item with the same resource, label and
            // style 0; changing one of them leaves the other two as they were.
            ToolbarIcons.Item(PainterResources_androidKt.painterResource(2131165626, composer, 0), ViewUtilsKt.localizeText("save_image"), ThemeColors.iconStyle(0), 0.0F, 0.0F, composer, 8, 24);
         }
         return Unit.INSTANCE;
      }
      case 11: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            AppUtils2.syncAppContext(composer, 0);
            AnalyzeScreenContent.INSTANCE.invoke(composer, 0);
         }
         return Unit.INSTANCE;
      }
      case 12: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ToolbarIcons.Item(PainterResources_androidKt.painterResource(2131165626, composer, 0), ViewUtilsKt.localizeText("save_image"), ThemeColors.iconStyle(0), 0.0F, 0.0F, composer, 8, 24);
         }
         return Unit.INSTANCE;
      }
      case 13: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         }
         return Unit.INSTANCE;
      }
      case 14: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ToolbarIcons.Item(PainterResources_androidKt.painterResource(2131165626, composer, 0), ViewUtilsKt.localizeText("save_image"), ThemeColors.iconStyle(0), 0.0F, 0.0F, composer, 8, 24);
         }
         return Unit.INSTANCE;
      }
      case 15: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The icon and label offer the opposite of the current image size mode.
            MutableState adaptiveState = AnalyzeState.INSTANCE.getImageScaleState();
            // Only one branch runs in each pass, and each starts a replace group with its own key.
            // Flipping the state therefore swaps the group instead of reusing the other branch's
            // slots, and the single endReplaceGroup below closes whichever group was opened.
            int iconId;
            if (!(Boolean)adaptiveState.getValue()) {
               composer.startReplaceGroup(133232901);
               iconId = 2131165590;
            } else {
               composer.startReplaceGroup(133234149);
               iconId = 2131165617;
            }
            Painter painter = PainterResources_androidKt.painterResource(iconId, composer, 0);
            composer.endReplaceGroup();
            // The state is read during composition. Toggling AnalyzeState.imageScaleState therefore
            // recomposes this body, and the icon and label switch together.
            ToolbarIcons.Item(painter,
                  !((Boolean)adaptiveState.getValue()).booleanValue()
                  ? MiscUtils.chineseVariant("\u81ea\u9002\u5e94\u56fe\u7247\u5927\u5c0f", "\u81ea\u9002\u5e94\u5716\u7247\u5927\u5c0f")
                  : MiscUtils.chineseVariant("\u9ed8\u8ba4\u56fe\u7247\u5927\u5c0f", "\u9ed8\u8a8d\u5716\u7247\u5927\u5c0f"),
                  ThemeColors.iconStyle(2), 0.0F, 0.0F, composer, 8, 24);
         }
         return Unit.INSTANCE;
      }
      case 16: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // Labels the detail icon through chineseVariant with two literal forms, rather than
            // through a localization key as cases 2 and 10 do.
            ToolbarIcons.Item(PainterResources_androidKt.painterResource(2131165569, composer, 0), MiscUtils.chineseVariant("\u67e5\u770b\u8be6\u60c5", "\u67e5\u770b\u8a73\u60c5"), ThemeColors.iconStyle(0), 0.0F, 0.0F, composer, 8, 24);
         }
         return Unit.INSTANCE;
      }
      case 17: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ToolbarIcons.Item(PainterResources_androidKt.painterResource(2131166029, composer, 0), ViewUtilsKt.localizeText("kanwu"), ThemeColors.iconStyle(2), 17.0F, 0.0F, composer, 3080, 16);
         }
         return Unit.INSTANCE;
      }
      case 18: {
         Composer composer = (Composer)p1;
         ((Number)p2).intValue();
         composer.startReplaceGroup(-308576762);
         // Cases 18, 19 and 21 all read ThemeColors.backgroundColor and differ only in group key;
         // cases 8, 20 and 22 do the same with primaryColor.
         long color = ThemeColors.backgroundColor();
         composer.endReplaceGroup();
         return app.theme.ComposeInterop.boxColor(color);
      }
      case 19: {
         Composer composer = (Composer)p1;
         ((Number)p2).intValue();
         composer.startReplaceGroup(-204344273);
         long color = ThemeColors.backgroundColor();
         composer.endReplaceGroup();
         return app.theme.ComposeInterop.boxColor(color);
      }
      case 20: {
         Composer composer = (Composer)p1;
         ((Number)p2).intValue();
         composer.startReplaceGroup(-418510381);
         long color = ThemeColors.primaryColor();
         composer.endReplaceGroup();
         return app.theme.ComposeInterop.boxColor(color);
      }
      case 21: {
         Composer composer = (Composer)p1;
         ((Number)p2).intValue();
         composer.startReplaceGroup(-133374478);
         long color = ThemeColors.backgroundColor();
         composer.endReplaceGroup();
         return app.theme.ComposeInterop.boxColor(color);
      }
      case 22: {
         Composer composer = (Composer)p1;
         ((Number)p2).intValue();
         composer.startReplaceGroup(347893697);
         long color = ThemeColors.primaryColor();
         composer.endReplaceGroup();
         return app.theme.ComposeInterop.boxColor(color);
      }
      default: {
         Composer composer = (Composer)p1;
         ((Number)p2).intValue();
         composer.startReplaceGroup(590199926);
         // The default branch, reached by type 23 and by any unlisted type, takes the surface
         // container colour from the MaterialTheme colour scheme current in this composition. It
         // therefore follows whatever theme is in effect where it is invoked.
         long surfaceContainer = app.ui.compose2.JavaComposables.surfaceContainerOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
         composer.endReplaceGroup();
         return app.theme.ComposeInterop.boxColor(surfaceContainer);
      }
      }
   }
}
