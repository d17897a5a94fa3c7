package ads.nativead.view

/**
 * Listener of a result documentation view (ResultDocumentationNewView keeps one; nothing in the
 * code sets or calls it yet).
 */
interface ResultListener
