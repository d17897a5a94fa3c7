/*
 * Abstract base implementing InstallStateListener; it adds no members, so subclasses must
 * implement all four callbacks.
 */
package appupdate

abstract class AbstractUpdateListener : InstallStateListener
