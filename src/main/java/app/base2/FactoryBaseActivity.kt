/*
 * Fixes the view factory to a new DefaultViewFactory, and createViewFactory is final, so
 * subclasses cannot choose another.
 */
package app.base2

import app.base.BaseSheet
import app.viewfactory.DefaultViewFactory
import app.viewfactory.ViewFactory

abstract class FactoryBaseActivity : BaseSheet() {

    final override fun createViewFactory(): ViewFactory {
        return DefaultViewFactory()
    }
}
