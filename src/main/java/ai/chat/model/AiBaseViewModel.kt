/*
 * Abstract ViewModel base with no members of its own; subclasses supply all state.
 */
package ai.chat.model

import androidx.lifecycle.ViewModel

abstract class AiBaseViewModel : ViewModel()
