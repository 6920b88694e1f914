/*
 * Coroutine body that, when run, shows a bottom toast with the localized "canceled_in_collection"
 * text in the captured context and finishes with Unit; it has no suspension point, so one call of
 * invokeSuspend does all the work.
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

public final class CanceledCollectionToast extends SuspendLambda implements Function2<Object, Object, Object> {
  public CanceledCollectionToast(Context context, Continuation completion) {
    super(2, completion);
    this.context = context;
  }
  
  public final Context context;

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new CanceledCollectionToast(context, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // invoke casts the scope and continuation, makes a new instance through create and runs it at
    // once, so each launch works on its own copy.
    return ((CanceledCollectionToast) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object params) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(params);
    String msg = ViewUtilsKt.localizeText("canceled_in_collection");
    ViewUtilsKt.showBottomToast(context, msg);
    return Unit.INSTANCE;
  }
}
