package androidx.datastore.core;

import h6.p_2;

import kotlin.coroutines.Continuation;

public interface g_2<T> {
   /**
    * Same suspend-function form as DataStore.updateData, with continuation last and an Object
    * result.
    */
   Object a(p_2<? super T, ? super Continuation<? super T>,? extends Object> transform, Continuation<? super T> continuation);
}
