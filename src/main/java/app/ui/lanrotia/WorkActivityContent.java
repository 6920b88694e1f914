/*
 * Supplies WorkActivity's composable bodies, each bound to one activity: the themed single screen,
 * the top content, and the main content together with the effects that react to state changes.
 * Case 1 wraps case 0 in AppTheme. The default branch starts three LaunchedEffects keyed on
 * observed values, so each coroutine restarts when its key changes.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.settings.Settings;
import app.theme.AppTheme;
import com.galterel.shufa.ui.lanrotia.WorkActivity;
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable bodies of WorkActivity; type selects the body.
public final class WorkActivityContent implements Function2 {
   public final int type;
   public final WorkActivity activity;

   public WorkActivityContent(WorkActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Unit unit = Unit.INSTANCE;
      WorkActivity activity = this.activity;
      switch(this.type) {
      case 0: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            int init = WorkActivity.classInit;
            SingleScreens.SingleScreen(activity.getViewModel(), composer, 8);
         }
         return unit;
      }
      case 1: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // primaryColorProviderThird is ScreenContentLambda case 22. The inner case 0 lambda is
            // remembered under its key, so the same wrapper persists across passes and is updated
            // with the new instance.
            AppTheme.Themed(false, ScreenContentLambda.primaryColorProviderThird, null,
                  ComposableLambdaKt.rememberComposableLambda(880014690, true, new WorkActivityContent(activity, 0), composer, 54),
                  composer, 3072, 5);
         }
         return unit;
      }
      case 2: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            int init = WorkActivity.classInit;
            activity.TopContent(composer, 8);
         }
         return unit;
      }
      default: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            int init = WorkActivity.classInit;
            // MainContent composes before the effects are registered, and the effects launch only
            // after this composition is applied.
            activity.MainContent(composer, 8);
            // Reading each value here subscribes this body to it. When refreshCount, displayState
            // or adaptiveImageSize changes, the matching effect is cancelled and launched again;
            // for example, a new adaptiveImageSize value makes NotifyAdapterEffect redraw the
            // list.
            EffectsKt.LaunchedEffect(WorkViewModel.refreshCount.getValue(), new RefreshCountEffect(activity, null), composer, 64);
            EffectsKt.LaunchedEffect(activity.getViewModel().displayState.getValue(), new DisplayStateEffect(activity, null), composer, 64);
            EffectsKt.LaunchedEffect(Settings.adaptiveImageSize.getValue(), new NotifyAdapterEffect(activity, null), composer, 64);
         }
         return unit;
      }
      }
   }
}
