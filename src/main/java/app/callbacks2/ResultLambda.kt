package app.callbacks2

/** Told how a rewarded ad request ended: whether an ad is there, and which ad (0 the result reward ad, 1 its interstitial fallback). */
typealias ResultLambda = (Boolean, Int) -> Unit
