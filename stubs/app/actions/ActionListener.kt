// Stand-in for the action listener that bridge/SoundKeyBridge implements (SDK code merged into it).
package app.actions

interface ActionListener {
    fun onAction()
}
