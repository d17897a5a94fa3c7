package app.login

/** Whose account a sign-in uses. */
enum class LoginProvider {
    GOOGLE,
}
