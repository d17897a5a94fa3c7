package nf;

/**
 * Stand-in for the Flutter engine's basic message channel (a host, see README): it keeps the
 * handler that the app sets for a channel; with no Dart side running, sent messages get no reply.
 */
public class b_2 {
    public final Object messenger;
    public final String name;
    public final Object codec;
    private Object handler;

    public b_2(Object messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sets the handler of messages from Dart on this channel. */
    public void b(Object handler) {
        this.handler = handler;
    }

    /** Sends a message to Dart; no Dart code runs, so the reply is never called. */
    public void a(Object message, Object reply) {
    }
}
