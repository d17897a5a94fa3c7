/*
 * Combines three roles: it answers a channel lookup with a startup string for a key, turns a Tink
 * proto key template into XAesGcmParameters, and builds a VersionPublisher component around a
 * shared VersionRegistrar. Parsing checks the type URL first, then decodes the format proto, then
 * rejects any version other than 0, and each of these failures raises its own exception. The
 * component factory keeps VersionRegistrar.instance as process-wide state that is created once
 * under a class lock.
 */
package app.crypto2

import app.startup.bridge.StartupPlugin
import channel.MessageChannel
import channel.ResultCallback
import com.google.crypto.tink.Parameters
import com.google.crypto.tink.aead.XAesGcmParameters
import com.google.crypto.tink.internal.ParametersParser
import com.google.crypto.tink.internal.ProtoParametersSerialization
import com.google.crypto.tink.proto.KeyTemplate
import com.google.crypto.tink.proto.XAesGcmKeyFormat
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import components.ComponentProvider
import components.StorageInput
import components.TypeKey
import app.layout.measure.ErrorWrapper
import keys.KeyHandler
import platform.VersionInfo
import platform.VersionPublisher
import platform.VersionRegistrar
import variants.VariantMapper
import java.security.GeneralSecurityException

class XAesGcmProtoSerialization : KeyHandler, MessageChannel.KeyDataLookup,
    ParametersParser.ParametersParsingFunction<ProtoParametersSerialization>, ComponentProvider {
    /**
     * Expects a list whose first element is the key string. The callback receives either a
     * one-element list with the looked-up value or whatever ErrorWrapper builds from any thrown
     * error, so it is called in both cases.
     */
    override fun lookupKeyData(input: Any?, callback: ResultCallback) {
        val key = (input as List<Any?>)[0] as String
        val result: List<Any?> = try {
            listOf(StartupPlugin.ChannelHandler.getStringByKey(key))
        } catch (e: Throwable) {
            ErrorWrapper.wrapError(e)
        }
        callback.onResult(result)
    }

    override fun parseParameters(serialization: ProtoParametersSerialization): Parameters {
        val keyTemplate: KeyTemplate = serialization.keyTemplate
        if (keyTemplate.typeUrl != "type.googleapis.com/google.crypto.tink.XAesGcmKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: " + keyTemplate.typeUrl
            )
        }
        // The template value is decoded with an empty extension registry, and malformed bytes
        // surface as GeneralSecurityException rather than a protobuf exception.
        val format: XAesGcmKeyFormat = try {
            XAesGcmKeyFormat.parseFrom(
                keyTemplate.value, ExtensionRegistryLite.getEmptyRegistry()
            )
        } catch (ex: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing XAesGcmParameters failed: ", ex)
        }
        if (format.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 parameters are accepted")
        }
        return XAesGcmParameters.create(
            VariantMapper.toVariant(keyTemplate.outputPrefixType), format.getParams().getSaltSize()
        )
    }

    override fun createComponent(storage: StorageInput): Any {
        val set = storage.setOf(TypeKey.of(VersionInfo::class.java))
        // lazily created shared registrar (double-checked locking)
        var registrar = VersionRegistrar.instance
        if (registrar == null) {
            synchronized(VersionRegistrar::class.java) {
                // The instance is read again inside the lock, so two threads that both saw null
                // create only one registrar.
                registrar = VersionRegistrar.instance
                if (registrar == null) {
                    registrar = VersionRegistrar()
                    VersionRegistrar.instance = registrar
                }
            }
        }
        return VersionPublisher(set, registrar)
    }

}
