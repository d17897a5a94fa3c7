package app.api

/** The AI chat service, under the name the chat view model creates it by. */
typealias AiChatApi = BloodPressureApi
