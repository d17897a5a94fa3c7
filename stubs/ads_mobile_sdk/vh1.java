// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a map wrapper): the constructor app/proto's map wrappers call.
package ads_mobile_sdk;

import java.util.Map;

public class vh1 {
    public vh1(Map map) {
    }
}
