/*
 * Coroutine body launched from WorkActivityContent with WorkViewModel.refreshCount as its key, so
 * every new count runs it again and asks the activity to measure its bars.
 */
package app.ui.lanrotia;

import com.galterel.shufa.ui.lanrotia.WorkActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCountEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final WorkActivity activity;

   public RefreshCountEffect(WorkActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each launch gets a new instance that carries the same activity.
      return new RefreshCountEffect(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RefreshCountEffect)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      WorkActivity activity = this.activity;
      // Bars can only be measured once the top bar has a height.
      if (activity.topBarHeight > 0) {
         // If the height is still 0, this run does nothing. Nothing here tries again, so measuring
         // waits for the next refreshCount change.
         activity.measureBars();
      }

      return Unit.INSTANCE;
   }
}
