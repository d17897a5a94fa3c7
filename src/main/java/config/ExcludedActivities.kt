package config

/** Activities of outside libraries that the app's own screen handling (open ads, prompts) skips. */
object ExcludedActivities {
    @JvmField
    val classNames: Set<String> = setOf(
        "com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity",
    )
}
