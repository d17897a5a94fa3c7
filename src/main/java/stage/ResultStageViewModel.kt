package stage

import androidx.lifecycle.ViewModel

/** The state of the blood sugar result screen's stage list; the screen holds it by viewModels(). */
class ResultStageViewModel : ViewModel()
