// Stand-in for kotlinx.serialization's generated serial descriptor (an internal class, here under a renamed
// package) that app/ads2/MultiCallback's enum branch builds: a serial name and its element names.
package app.serial.internal;

import java.util.ArrayList;
import java.util.List;

public class GeneratedDescriptor {
    public final String serialName;
    public final List<String> elementNames = new ArrayList<>();
    public final List<Boolean> elementOptional = new ArrayList<>();

    public GeneratedDescriptor(String serialName, int elementsCount) {
        this.serialName = serialName;
    }

    public final void addElement(String name, boolean isOptional) {
        elementNames.add(name);
        elementOptional.add(isOptional);
    }
}
