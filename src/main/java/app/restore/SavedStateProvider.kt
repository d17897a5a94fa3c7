package app.restore

/**
 * A component whose state is saved; SavedStateRestarter keeps them by key.
 */
interface SavedStateProvider
