// Stand-in for a renamed storage read operation.
package storage;

public interface StorageReader {
    Object read();
}
