/*
 * A Parcelable.Creator that rebuilds a pk0 from a SafeParcel layout. It reads the object header to
 * find the end position, then loops over field headers. Field 1 becomes the name string, field 2
 * the int value, and any other field is skipped. A missing field leaves name null or value 0.
 */
package app.proto;

import ads_mobile_sdk.pk0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PkParcelCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(final Parcel p0) {
         String name = null;
         int end = SafeParcelReader.validateObjectHeader(p0);
         int value = 0;
        
        while (p0.dataPosition() < end) {
          int header = p0.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1: name = SafeParcelReader.createString(p0, header); break;
                case 2: value = SafeParcelReader.readInt(p0, header); break;
                default: SafeParcelReader.skipUnknownField(p0, header); break;
            }
        }
         // Checks that reading stopped exactly at the end position given by the header.
         SafeParcelReader.ensureAtEnd(p0, end);
         return new pk0(name, value);
    }
    @Override public final Object[] newArray(final int n) {
        return new pk0[n];
    }
}
