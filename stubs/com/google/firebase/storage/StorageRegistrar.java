// Stand-in for Firebase Storage's component registrar (the SDK's own wiring of its components into
// a Firebase app). Only the factory call that the app's merged dispatch class makes; it registers
// nothing and gives no component.
package com.google.firebase.storage;

import components.StorageInput;

public class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, StorageInput container) {
        return null;
    }
}
