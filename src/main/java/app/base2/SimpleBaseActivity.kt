/*
 * Adds nothing, and all behaviour comes from BaseActivity.
 */
package app.base2

abstract class SimpleBaseActivity : BaseActivity() {
}
