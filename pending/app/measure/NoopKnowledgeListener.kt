package app.measure

import com.android.module.framework.view.KnowledgeInfoView

/**
 * Implementation of KnowledgeInfoView.Listener that overrides nothing.
 */
class NoopKnowledgeListener : KnowledgeInfoView.Listener
