/*
 * Coroutine body that shows a bottom toast with the localized "added_in_collection" text in the
 * stored context; create makes a copy for each run, and invoke builds a fresh copy and runs it to
 * the end, returning Unit without suspending.
 */
package app.lanrotia.dao;

import android.content.Context;

import app.download.ViewUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AddedCollectionToast extends SuspendLambda implements Function2<Object, Object, Object> {
  public AddedCollectionToast(Context context, Continuation completion) {
    super(2, completion);
    this.context = context;
  }
  
  public final Context context;

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new AddedCollectionToast(context, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((AddedCollectionToast) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object params) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows the failure if the body was resumed with a failed result, so the toast is never
    // shown after an error.
    kotlin.ResultKt.throwOnFailure(params);
    String msg = ViewUtilsKt.localizeText("added_in_collection");
    ViewUtilsKt.showBottomToast(context, msg);
    return Unit.INSTANCE;
  }
}
