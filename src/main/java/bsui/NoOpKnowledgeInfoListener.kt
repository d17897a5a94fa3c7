package bsui

import com.android.module.framework.view.KnowledgeInfoView

// Overrides nothing; the listener's default behaviour is used.
class NoOpKnowledgeInfoListener : KnowledgeInfoView.OnInfoClickListener
