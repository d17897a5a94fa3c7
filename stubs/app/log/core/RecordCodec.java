// Stand-in for a log-upload SDK's record codec (renamed package).
package app.log.core;

public interface RecordCodec {
    byte[] decode(byte[] data);
}
