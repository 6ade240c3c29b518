/*
 * Defines the Binder interface of a service that registers callbacks with a name, unregisters them
 * with a client id, and passes on invalidated table names together with a client id.
 * Stub.asInterface returns the in-process implementation when there is one and otherwise a Proxy.
 * Proxy writes the descriptor token and then the arguments, sending code 1 for registerCallback, 2
 * for unregisterCallback and 3 for broadcastInvalidation. Stub.onTransact reads them back in the
 * same order and calls the subclass. Register and unregister wait for a reply; broadcast is
 * one-way.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface    IMultiInstanceInvalidationService extends IInterface {

    void unregisterCallback(IMultiInstanceInvalidationCallback callback, int clientId) throws RemoteException;
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;
    /**
     * Waits for the reply and returns the int the service wrote into it.
     */
    int registerCallback(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationService {

        /**
         * Client side: each method marshals its arguments into a parcel for the remote binder.
         */
        private static class Proxy implements IMultiInstanceInvalidationService {
            private IBinder remote;
            Proxy(IBinder obj) {
                remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void unregisterCallback(IMultiInstanceInvalidationCallback callback, int clientId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    // A null callback is sent as a null binder, which the stub's asInterface turns
                    // back into null.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeInt(clientId);
                    remote.transact(2, _data, _reply, 0);
                    // Rethrows here an exception the service reported in the reply; after a normal
                    // call the stub writes writeNoException, so this returns quietly.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even if transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    _data.writeInt(clientId);
                    _data.writeStringArray(tables);
                    // One-way: there is no reply parcel, and transact returns without waiting for
                    // broadcastInvalidation to run.
                    remote.transact(3, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public int registerCallback(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeString(name);
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException, matching the stub writing the result after the
                    // no-exception header.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Lets queryLocalInterface in this process find this object, so asInterface returns it
            // without a proxy.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        public static IMultiInstanceInvalidationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // For a binder in the same process, calls go straight to the object with no parceling.
            IInterface iIn = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            if (iIn != null && iIn instanceof IMultiInstanceInvalidationService) {
                return (IMultiInstanceInvalidationService) iIn;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatches on the code; unknown codes other than the descriptor query go to Binder's
            // default handling.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // Answers with the descriptor, as in the callback stub.
                        if (code != IBinder.INTERFACE_TRANSACTION) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                        return true;
                    }
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // Reads clientId before tables, the order Proxy.broadcastInvalidation writes
                    // them.
                    broadcastInvalidation(data.readInt(), data.createStringArray());
                    return true;
                }
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                // The incoming binder is turned back into a callback; within one process this is
                // the original callback object.
                unregisterCallback(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            }
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            int _result = registerCallback(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
        }
    }
}
