package ai.chat.model
