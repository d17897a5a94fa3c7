// Stand-in for kotlinx.serialization's enum descriptor (an internal class, here under a renamed package).
package app.serial.internal;

public final class EnumValueDescriptor extends GeneratedDescriptor {
    public EnumValueDescriptor(String serialName, int elementsCount) {
        super(serialName, elementsCount);
    }
}
