/*
 * InputCallback that casts its argument to Fi and returns the result of xi.c on it.
 */
package app.dispatch3;

import com.inmobi.media.Fi;
import com.inmobi.media.xi;

import functions.InputCallback;

public final class ImageTransformFunction implements InputCallback {

    


@Override
public final Object invoke(Object obj) {
    
    return xi.c((Fi) obj);
}
}
