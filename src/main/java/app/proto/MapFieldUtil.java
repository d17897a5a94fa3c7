/*
 * Static helpers that treat map fields as hk1 maps and entry descriptors as ek1.
 * computeMapEntrySize adds, for each entry, the tag size from xu.h, a length prefix from xu.i and
 * the body size from ek1.a, and returns 0 for an empty map. mergeMaps copies src into dst and
 * returns dst. The hk1 flag a acts as mutability: isImmutableMap returns its negation and
 * setImmutable clears it.
 */
package app.proto;

import ads_mobile_sdk.dk1;
import ads_mobile_sdk.ek1;
import ads_mobile_sdk.hk1;
import ads_mobile_sdk.xu;

import java.util.Map;
import java.util.Set;

/** Helpers for map fields backed by hk1. */
public final class MapFieldUtil implements MapHelper {
  public static int computeMapEntrySize(
      int fieldNumber, Object mapEntryDefaults, Object mapValues) {
    hk1 values = (hk1) mapValues;
    ek1 entryDefaultInstance = (ek1) mapEntryDefaults;
    int size = 0;
    if (values.isEmpty()) {
      return size;
    }
    for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
      Object key = entry.getKey();
      Object value = entry.getValue();
      int tagSize = xu.h(fieldNumber);
      int entrySize = ek1.a(entryDefaultInstance.a, key, value);
      size +=
          xu.i(entrySize) + entrySize + tagSize;
    }
    return size;
  }

  public static dk1 getEntryType(Object entry) {
    return ((ek1) entry).a;
  }

  public static hk1 emptyMap() {
    return hk1.b.b();
  }

  public static hk1 mergeMaps(Object dst, Object src) {
    hk1 dstHk1 = (hk1) dst;
    hk1 srcHk1 = (hk1) src;
    if (!srcHk1.isEmpty()) {
      // A dst whose flag a is false is not written to; it is swapped for dst.b(), so callers must
      // use the returned map rather than their original reference.
      if (!dstHk1.a) {
        dstHk1 = dstHk1.b();
      }
      // If the map returned by b() still has a set to false, the merge throws
      // UnsupportedOperationException and writes nothing.
      if (!dstHk1.a) {
        throw new UnsupportedOperationException();
      }
      if (!srcHk1.isEmpty()) {
        dstHk1.putAll(srcHk1);
      }
    }
    return dstHk1;
  }

  public static hk1 asMutableMap(Object map) {
    return (hk1) map;
  }

  public static boolean isImmutableMap(Object map) {
    return !((hk1) map).a;
  }

  public static void setImmutable(Object map) {
    ((hk1) map).a = false;
  }
}
