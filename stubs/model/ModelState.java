// Stand-in for an SDK internal's empty state (under a renamed package), only as far as app/dispatch3/ObjectSupplier (default kind) builds it.
package model;

public final class ModelState {
}
