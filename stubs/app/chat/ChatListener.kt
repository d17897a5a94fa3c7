// Stand-in for a listener type of the media/SDK code merged into bridge/*KeyBridge (constructor and cast types only).
package app.chat

interface ChatListener {
    interface Source
}
