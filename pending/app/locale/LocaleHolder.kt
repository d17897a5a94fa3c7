/*
 * Holds one repository plus a mutable locale list and callback, which both start as null.
 */
package app.locale

import advice.AdviceRepository
import android.os.LocaleList

internal class LocaleHolder {
    val store: AdviceRepository = AdviceRepository()

    var localeList: LocaleList? = null

    var callback: LocaleCallback? = null
}
