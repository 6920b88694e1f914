/*
 * Coroutine body that makes WorkActivity's recycler list rebind every row. WorkActivityContent
 * launches it keyed on Settings.adaptiveImageSize, so each change to that setting runs it again.
 */
package app.ui.lanrotia;

import androidx.recyclerview.widget.RecyclerView;

import com.galterel.shufa.ui.lanrotia.WorkActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyAdapterEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final WorkActivity activity;

   public NotifyAdapterEffect(WorkActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each launch gets a new instance that keeps the same activity and takes the new completion.
      return new NotifyAdapterEffect(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Creates the instance and runs its body at once; the body returns Unit without ever
      // suspending.
      return ((NotifyAdapterEffect)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      int init = WorkActivity.classInit;
      RecyclerView.Adapter adapter = this.activity.getBinding().recyclerView.getAdapter();
      // If no adapter is attached yet, nothing is refreshed, and nothing tries again until the key
      // changes.
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

      return Unit.INSTANCE;
   }
}
