package app.proto;

import ads_mobile_sdk.dg1;
import ads_mobile_sdk.pi3;

import java.nio.charset.StandardCharsets;

/** Encodes and decodes UTF-8 strings. */
public abstract class Utf8Codec {
  /** Encodes {@code string} into {@code bytes} starting at {@code offset}. */
  public abstract int encodeUtf8(String string, byte[] bytes, int offset, int length);

  /**
   * Returns the string that the given range of bytes represents in UTF-8.
   *
   * @param bytes a byte array
   * @param offset the starting offset of the range to decode
   * @param size the size of the range to decode
   * @return the decoded string
   * @throws dg1 if the input cannot be decoded
   */
  public abstract String decode(byte[] bytes, int offset, int size) throws dg1;

  /** Encodes the given characters to the target byte array using UTF-8 encoding. */
  public static int encode(String string, byte[] byteBuffer, int position, int remaining) {
    byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
    if (bytes.length > remaining) {
      throw new ArrayIndexOutOfBoundsException(
          "Not enough space in output buffer to encode UTF-8 string");
    }
    System.arraycopy(bytes, 0, byteBuffer, position, bytes.length);
    // The result is the offset just past the written bytes. For example, position 4 plus a 3-byte
    // string gives 7.
    return position + bytes.length; // Return total bytes encoded
  }

  public int encodedLength(String sequence) {
    int utf16Length = sequence.length();
    // Counting starts at one byte per UTF-16 char and adds extra bytes as they are found. For
    // example, "aé" is 2 chars and 3 bytes.
    int utf8Length = utf16Length;
    int i = 0;

    // This loop optimizes for pure ASCII.
    while (i < utf16Length && sequence.charAt(i) < 0x80) {
      i++;
    }

    // This loop optimizes for chars less than 0x800.
    for (; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        // Adds 1 for chars 0x80 to 0x7FF and 0 below 0x80. For 0xE9, 0x7F minus 0xE9 is negative,
        // so the shift gives 1.
        utf8Length += ((0x7f - c) >>> 31); // branch free!
      } else {
        try {
          // pi3.a counts the rest of the string from i, which is why the loop breaks right after.
          utf8Length += pi3.a(sequence, i);
        } catch (UnpairedSurrogateException e) {
          return sequence.getBytes(StandardCharsets.UTF_8).length;
        }
        break;
      }
    }

    // A total below the char count arises only from int overflow, and adding 2^32 reports the real
    // length.
    if (utf8Length < utf16Length) {
      throw new IllegalArgumentException(
          Bb.u_2.c(utf8Length + (1L << 32), "UTF-8 length does not fit in int: "));
    }
    return utf8Length;
  }
}
