package app.mvi

/** 一次性副作用（导航、弹窗等），由 ViewModel 发出、界面消费一次。 */
interface Effect
