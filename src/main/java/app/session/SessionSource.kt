/*
 * Marks session sources; adds nothing beyond the DrawableCallbacks contract.
 */
package app.session

import app.session.base.DrawableCallbacks

interface SessionSource : DrawableCallbacks
