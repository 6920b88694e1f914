package app.lanrotia.dao

import android.content.Context
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The suspend form of CollectionRepository.toggleCollection, which is written with an explicit continuation. */
suspend fun CollectionRepository.toggleCollection(context: Context, type: CollectionType, data: Any): Any? =
    suspendCoroutineUninterceptedOrReturn { toggleCollection(context, type, data, it) }
