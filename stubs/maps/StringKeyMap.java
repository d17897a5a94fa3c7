// Stand-in for a renamed string-keyed map type of Crashlytics' JSON helpers: a plain HashMap.
package maps;

import java.util.HashMap;

public class StringKeyMap extends HashMap<String, Object> {
}
