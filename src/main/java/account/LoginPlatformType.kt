package account

/** The sign-in service of the account; the name is kept in the login preferences. */
enum class LoginPlatformType {
    GOOGLE
}
