/*
 * Declares a single update call that takes a transform, in the form Kotlin gives compiled suspend
 * functions: a continuation as last argument and an Object result.
 */
package androidx.datastore.core;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public interface InitializerApi<T> {
   Object updateData(Function2<? super T, ? super Continuation<? super T>,? extends Object> transform, Continuation<? super T> continuation);
}
