/*
 * Declares a listener type implementing KnowledgeInfoView.Listener, with no members of its own.
 */
package app.settings

import com.android.module.framework.view.KnowledgeInfoView

class KnowledgeInfoListener : KnowledgeInfoView.Listener
