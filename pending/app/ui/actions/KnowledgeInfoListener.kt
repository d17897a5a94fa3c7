/*
 * Implements KnowledgeInfoView.Listener with no body, keeping the interface's own behaviour.
 */
package app.ui.actions

import com.android.module.framework.view.KnowledgeInfoView

class KnowledgeInfoListener : KnowledgeInfoView.Listener
