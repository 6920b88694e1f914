/*
 * One Function2 class serves three composable bodies, chosen by the kind given to the constructor.
 * Kind 0 renders the find-back content with a new FindbackViewModel, kind 1 renders the phone
 * content with a new PhoneViewModel, and any other kind emits nothing. The three shared instances
 * are the ones VerifyComposables and PhoneComposables wrap in Compose lambdas.
 */
package app.findback;

import androidx.compose.runtime.Composer;

import com.galterel.shufa.verify.FindbackViewModel;
import com.galterel.shufa.verify.PhoneViewModel;

import app.util3.AppUtils2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public static final ScreenContentLambda FINDBACK_PREVIEW = new ScreenContentLambda(0);
    public static final ScreenContentLambda PHONE_PREVIEW = new ScreenContentLambda(1);
    public static final ScreenContentLambda EMPTY_CONTENT = new ScreenContentLambda(2);
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // These are Compose's changed bits. When they are masked with 11 and give 2, the
                // parameters are unchanged, so a skipping composer jumps to the group end instead
                // of composing again.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppUtils2.syncAppContext(composer, 0);
                    // A new view model is built on every pass that is not skipped, so no state
                    // carries over between recompositions.
                    FindbackScreens.Content(new FindbackViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    AppUtils2.syncAppContext(composer2, 0);
                    PhoneScreens.Content(new PhoneViewModel(), composer2, 8);
                }
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, for example EMPTY_CONTENT with kind 2, and
            // nothing is emitted whether or not the composer skips.
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public ScreenContentLambda(int i) {
        this.kind = i;
    }
}
