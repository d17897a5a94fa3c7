// Stand-in for the Moloco SDK's init service; its suspending steps answer null.
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.AdviceSection;
import com.moloco.sdk.publisher.MediationInfo;
import kotlin.coroutines.Continuation;

public class InitServiceImpl {
    public Object fetchInitResponse(String appKey, MediationInfo mediationInfo, AdviceSection adviceSection, Continuation<?> continuation) {
        return null;
    }

    public Object performInit(Object appKey, Object mediationInfo, Continuation<?> continuation) {
        return null;
    }
}
