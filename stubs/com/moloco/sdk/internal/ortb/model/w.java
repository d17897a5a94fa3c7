// Stand-in for a Moloco ads SDK model enum (ortb.model.w, HorizontalAlignment), only its values() that app.dispatch3.ModuleFactorySupplier kind 2 reads; one constant for each serial name the caller lists.
package com.moloco.sdk.internal.ortb.model;

public enum w {
    START, CENTER, END, LEFT, RIGHT
}
