package rateanim

import ratedialog.RateDialogBase

/** The rating sheet whose stars the hint animation lights, while no star is picked. */
class StarAnimState(val view: RateDialogBase)
