/*
 * Defines a one-method Binder interface that delivers the names of invalidated tables to a
 * callback. Stub.asInterface returns the in-process implementation when there is one and otherwise
 * wraps the binder in Proxy. Proxy writes the descriptor token and the table array into a parcel
 * and sends code 1 one-way. Stub.onTransact checks the token, reads the array back and calls the
 * subclass's onInvalidation.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    void onInvalidation(String[] tables) throws RemoteException;


    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationCallback {

        /**
         * Client side of the callback, used when the binder is not a local object.
         */
        private static class Proxy implements IMultiInstanceInvalidationCallback {
            private IBinder remote;
            Proxy(IBinder obj) {
                remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onInvalidation(String[] tables) throws RemoteException {
                // Recycled in finally, so the pooled parcel goes back even if transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    _data.writeStringArray(tables);
                    // Code 1 matches onTransact; a one-way call does not wait and takes no reply
                    // parcel.
                    remote.transact(1, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in this process find this
            // object, so asInterface skips the proxy.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        public static IMultiInstanceInvalidationCallback asInterface(IBinder obj) {
            if (obj == null) {
                // A null binder yields a null callback.
                return null;
            }
            IInterface iIn = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iIn != null && iIn instanceof IMultiInstanceInvalidationCallback) {
                return (IMultiInstanceInvalidationCallback) iIn;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // The reply carries the descriptor.
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                return true;
            }
            // Throws if the parcel's token is not this descriptor, before any argument is read.
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            onInvalidation(data.createStringArray());
            return true;
        }
    }
}
