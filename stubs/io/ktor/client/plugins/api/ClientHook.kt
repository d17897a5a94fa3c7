// Stand-in for Ktor's client plugin hook (io.ktor.client.plugins.api.ClientHook, not in this build), which app/plugins' hooks implement.
package io.ktor.client.plugins.api

import io.ktor.client.HttpClient

interface ClientHook<HookHandler> {
    fun install(client: HttpClient, handler: HookHandler)
}
