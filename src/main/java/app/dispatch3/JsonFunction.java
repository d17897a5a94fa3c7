/*
 * InputCallback that casts its argument to JSONObject and returns what xi.a produces for it.
 */
package app.dispatch3;

import com.inmobi.media.xi;

import functions.InputCallback;

import org.json.JSONObject;

public final class JsonFunction implements InputCallback {

    


@Override
public final Object invoke(Object obj) {
    
    return xi.a((JSONObject) obj);
}
}
