/*
 * A Parcelable that carries a result receiver binder between processes. Writing creates a local
 * stub once, if none is held, and sends its binder. Transactions that reach that stub call
 * onReceiveResult, which does nothing unless a subclass overrides it. Reading takes back the
 * binder, using the local object within one process and a proxy otherwise.
 */
package compat.support.os.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ParcelableResultReceiver implements Parcelable {
    // Rebuilds an instance from a parcel via the parcel constructor.
    public static final Parcelable.Creator<ParcelableResultReceiver> CREATOR = new Parcelable.Creator() {

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel p) {
            return new ParcelableResultReceiver(p);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new ParcelableResultReceiver[size];
        }
    };
    // Null until set by writing a new instance or by reading a parcel that held a binder.
    public IResultReceiver resultReceiver;

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public class LocalResultReceiverStub extends IResultReceiver.ResultReceiverStub {
        // Hands a result received over the binder on to the enclosing receiver.
        void send(int resultCode, Bundle resultData) {
            onReceiveResult(resultCode, resultData);
        }
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The lock makes concurrent writes share one stub rather than each creating its own.
        synchronized (this) {
            if (this.resultReceiver == null) {
                this.resultReceiver = new LocalResultReceiverStub();
            }
            p.writeStrongBinder(this.resultReceiver.asBinder());
        }
    }

    public ParcelableResultReceiver(Parcel p) {
        IResultReceiver iResultReceiver;
        IBinder binder = p.readStrongBinder();
        int transactionBase = IResultReceiver.ResultReceiverStub.TRANSACTION_base;
        // A parcel holding a null binder yields a null receiver.
        if (binder == null) {
            iResultReceiver = null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // The local interface is found only when the binder is a stub living in this process;
            // a remote binder gets wrapped in a proxy.
            if (iInterface == null || !(iInterface instanceof IResultReceiver)) {
                iResultReceiver = new IResultReceiver.ResultReceiverStub.ResultReceiverProxy(binder);
            } else {
                iResultReceiver = (IResultReceiver) iInterface;
            }
        }
        this.resultReceiver = iResultReceiver;
    }
}
