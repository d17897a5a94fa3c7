/*
 * Creates a ViewModel by reflection through the class's no-argument constructor and rethrows the
 * three caught reflection failures as a RuntimeException that names the class.
 */
package app.coroutine

import androidx.lifecycle.ViewModel

internal object ViewModelFactory {
    fun createInstance(clazz: Class<*>): ViewModel {
        try {
            // A class that is not a ViewModel is still constructed, then fails this cast with a
            // ClassCastException that is not caught here.
            @Suppress("UNCHECKED_CAST")
            return clazz.getDeclaredConstructor().newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $clazz", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $clazz", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $clazz", e)
        }
    }

}
