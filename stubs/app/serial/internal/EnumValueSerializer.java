// Stand-in for kotlinx.serialization's enum serializer (an internal class, here under a renamed package): the
// enum's values and the descriptor given in place of the generated one.
package app.serial.internal;

public final class EnumValueSerializer {
    public final Enum[] values;
    public GeneratedDescriptor overriddenDescriptor;

    public EnumValueSerializer(Enum[] values) {
        this.values = values;
    }
}
