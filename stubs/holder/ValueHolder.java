// Stand-in for an SDK internal's empty value holder (under a renamed package), only as far as app/dispatch3/ObjectSupplier (kind 4) builds it.
package holder;

public final class ValueHolder {
}
