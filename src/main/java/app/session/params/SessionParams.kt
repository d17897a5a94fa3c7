package app.session.params

/**
 * The parameters a session is created with; Session takes them and keeps none.
 */
class SessionParams
