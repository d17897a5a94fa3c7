// Stand-in for the InMobi SDK's native ad, only as a type that the app's merged dispatch classes
// (app.settings.DispatchLambda, app.ui.actions.ScreenActionFunction) hand on. It holds nothing.
package com.inmobi.ads;

public final class InMobiNative {
}
