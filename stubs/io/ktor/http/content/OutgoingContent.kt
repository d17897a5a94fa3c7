// Stand-in for Ktor's outgoing request body (io.ktor.http.content.OutgoingContent, not in this build), which app/plugins/ObservableContentPlugin hands on.
package io.ktor.http.content

abstract class OutgoingContent
