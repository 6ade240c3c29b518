/*
 * Exposes the stored value as a Flow and changes it through a suspending transform, called Kotlin
 * coroutine style.
 */
package androidx.datastore.core;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DataStore<T> {
   Flow<T> getData();

   Object updateData(Function2<? super T, ? super Continuation<? super T>,? extends Object> transform, Continuation<? super T> continuation);
}
