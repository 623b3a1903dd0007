/*
 * A binder interface for sending a result code plus an optional Bundle, tied to the descriptor
 * string used throughout. The stub accepts transaction code 1, unpacks the code and Bundle, and
 * passes them to ParcelableResultReceiver's inner stub. The proxy only wraps a remote binder.
 */
package compat.support.os.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public static final int TRANSACTION_base;

        static {
            TRANSACTION_base = 0;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is the only transaction handled here; INTERFACE_TRANSACTION answers with the
            // descriptor and anything else goes to Binder.
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            int resultCode = data.readInt();
            Bundle resultData = null;
            // A nonzero int is a presence flag meaning a Bundle follows; zero means the result
            // data stays null.
            if (data.readInt() != 0) {
                resultData = Bundle.CREATOR.createFromParcel(data);
            }
            // The stub assumes it is a LocalResultReceiverStub, so any other subclass would fail
            // this cast with a ClassCastException.
            ParcelableResultReceiver.LocalResultReceiverStub localResultReceiverStub = (ParcelableResultReceiver.LocalResultReceiverStub) this;
            localResultReceiverStub.send(resultCode, resultData);
            return true;
        }

        public ResultReceiverStub() {
            // Registering the descriptor lets queryLocalInterface in the same process return this
            // stub instead of a proxy.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static class ResultReceiverProxy implements IResultReceiver {
            public IBinder remote;

            public ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
