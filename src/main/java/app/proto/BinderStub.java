package app.proto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base binder stub that checks the interface descriptor for app-defined transaction codes
 * and hands them to {@link #dispatchTransaction}.
 */
public abstract class BinderStub extends Binder implements IInterface {
    /**
     * Registers this object as the local implementation for the descriptor, so queryLocalInterface
     * with the same descriptor returns it.
     */
    public BinderStub(String descriptor) { attachInterface(this, descriptor); }
    @Override public final android.os.IBinder asBinder() { return this; }

    @Override public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes up to 0x00FFFFFF are app calls and must carry this descriptor. Higher system codes
        // go to Binder first and reach dispatchTransaction only if Binder leaves them unhandled.
        if (code <= 0x00FF_FFFF) data.enforceInterface(getInterfaceDescriptor());
        else if (super.onTransact(code, data, reply, flags)) return true;
        return dispatchTransaction(code, data, reply);
    }

    /** Handles an app-defined transaction code. */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);
}
