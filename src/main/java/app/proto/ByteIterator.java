package app.proto;

import java.util.Iterator;

/**
 * An {@link java.util.Iterator} that supports iterating unboxed {@code byte} values.
 */
public interface ByteIterator extends Iterator {
  /**
   * Returns the next {@code byte} in the iteration.
   *
   * @return the next {@code byte} in the iteration
   */
  byte nextByte();
}
