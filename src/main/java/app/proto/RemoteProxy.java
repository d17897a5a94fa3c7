/*
 * A ko subclass that implements AuthProxy and forwards an IBinder and a package name to ko.
 */
package app.proto;

import ads_mobile_sdk.ko;

import android.os.IBinder;

public final class RemoteProxy extends ko implements AuthProxy {
    public RemoteProxy(IBinder caller, String packageName) {
        super(caller, packageName);
    }
}
