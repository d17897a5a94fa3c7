// Stand-in for Tink's Parameters base class (Tink is not in the build: the app's other Tink pieces are stand-ins under the release names).
package com.google.crypto.tink;

public abstract class Parameters {
}
