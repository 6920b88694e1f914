/*
 * Builds the controls tied to one MutableState of Boolean. These are icon buttons whose click
 * actions are StateToggleAction objects holding that state, and a toolbar item whose icon and
 * label are chosen from the state's current value. The type field picks the branch in invoke, and
 * every branch shares the visibleState given at construction. Because case 1 reads the state
 * during composition, any write to it, through those actions or elsewhere, recomposes that item.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.res.PainterResources_androidKt;
import app.util3.MiscUtils;
import app.theme.ThemeColors;
import app.ui.compose.StateToggleAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// One class backs several composable lambdas over the same state; type selects the body.
public final class ThumbnailToggleContent implements Function2 {
   /**
    * 0, 2, 3 and 4 are buttons with explicit cases, 1 is the label item, and any other value runs
    * the default button branch.
    */
   public final int type;
   public final MutableState visibleState;

   public ThumbnailToggleContent(int type, MutableState visibleState) {
      this.type = type;
      this.visibleState = visibleState;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.type) {
      case 0: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // Size and the remembered action go to SizedIconButton together; every button branch
            // passes 20 except case 2, which uses 24.
            float size = 20.0F;
            // The replace group gives the remembered action a keyed slot of its own, and each
            // button branch uses a different key.
            composer.startReplaceGroup(-1839629389);
            Object remembered = composer.rememberedValue();
            // On the first composition the slot holds the Empty sentinel, so the action is built
            // once and stored. Later passes reuse that same instance, which keeps
            // SizedIconButton's action argument equal between passes. The stored action keeps the
            // visibleState it was built with.
            if (remembered == Composer.Companion.getEmpty()) {
               remembered = new StateToggleAction(20, this.visibleState);
               composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0)remembered;
            composer.endReplaceGroup();
            Buttons.SizedIconButton(size, action, composer, 54, 0);
         }
         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            State state = this.visibleState;
            int iconId;
            // Icon and label both come from this state's value: true selects 2131165641 and the
            // first label pair, and false selects 2131166040 and the second pair.
            if ((Boolean)state.getValue()) {
               // Each branch opens a group with its own key, so switching the value replaces the
               // group instead of reusing the other branch's slots; the endReplaceGroup below
               // closes whichever group opened.
               composer.startReplaceGroup(131339649);
               iconId = 2131165641;
            } else {
               composer.startReplaceGroup(131340961);
               iconId = 2131166040;
            }
            Painter painter = PainterResources_androidKt.painterResource(iconId, composer, 0);
            composer.endReplaceGroup();
            String simplified;
            String traditional;
            if ((Boolean)state.getValue()) {
               simplified = "\u9690\u85cf\u7f29\u7565\u56fe";
               traditional = "\u96b1\u85cf\u7e2e\u7565\u5716";
            } else {
               simplified = "\u663e\u793a\u7f29\u7565\u56fe";
               traditional = "\u986f\u793a\u7e2e\u7565\u5716";
            }
            // chineseVariant receives the simplified and traditional forms of the chosen label and
            // returns the text to show; style 3 is used only by this item.
            ToolbarIcons.Item(painter, MiscUtils.chineseVariant(simplified, traditional), ThemeColors.iconStyle(3), 0.0F, 0.0F, composer, 8, 24);
         }
         return Unit.INSTANCE;
      }
      case 2: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            float size = 24.0F;
            composer.startReplaceGroup(223312610);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               // Same remember pattern as case 0, with 3 passed to StateToggleAction; cases 3, 4
               // and the default pass 4, 18 and 28.
               remembered = new StateToggleAction(3, this.visibleState);
               composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0)remembered;
            composer.endReplaceGroup();
            Buttons.SizedIconButton(size, action, composer, 54, 0);
         }
         return Unit.INSTANCE;
      }
      case 3: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            float size = 20.0F;
            composer.startReplaceGroup(-1077316156);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               remembered = new StateToggleAction(4, this.visibleState);
               composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0)remembered;
            composer.endReplaceGroup();
            Buttons.SizedIconButton(size, action, composer, 54, 0);
         }
         return Unit.INSTANCE;
      }
      case 4: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            float size = 20.0F;
            composer.startReplaceGroup(-420532474);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               remembered = new StateToggleAction(18, this.visibleState);
               composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0)remembered;
            composer.endReplaceGroup();
            Buttons.SizedIconButton(size, action, composer, 54, 0);
         }
         return Unit.INSTANCE;
      }
      // Reached by any type other than 0 to 4.
      default: {
         Composer composer = (Composer)p1;
         if ((((Number)p2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            float size = 20.0F;
            composer.startReplaceGroup(581318081);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               remembered = new StateToggleAction(28, this.visibleState);
               composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0)remembered;
            composer.endReplaceGroup();
            Buttons.SizedIconButton(size, action, composer, 54, 0);
         }
         return Unit.INSTANCE;
      }
      }
   }
}
