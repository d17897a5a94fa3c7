/*
 * Returns the owner's default view-model creation extras each time it is invoked.
 */
package app.aichat.dialog

class DefaultCreationExtrasFunction(val owner: k.d_2) : () -> Any {
    override fun invoke(): Any = owner.defaultViewModelCreationExtras
}
