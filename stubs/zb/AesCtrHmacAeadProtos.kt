// Stand-ins for Tink's AES-CTR-HMAC-AEAD key-format protos under the release build's obfuscated names (zb.*), as
// app/config/FrameGroupParser builds them and app/serialization/CompositeAdapter reads them: each message keeps its
// fields; a companion holds the static builder and setters (in the release build those share names with getters
// that differ only in return type). They serialize to nothing and parse to the defaults.
package zb

import app.crypto.proto.KeyTemplateProto
import app.crypto.proto.ProtoBuilder

/** HmacParams: hash type F(), tag size G(). */
class h_2 {
    var hash = 0
    var tagSize = 0

    fun F(): Int = hash
    fun G(): Int = tagSize

    companion object {
        fun F(): ProtoBuilder<h_2> = ProtoBuilder(h_2())
        fun C(proto: h_2, tagSize: Int) {
            proto.tagSize = tagSize
        }
        fun D(proto: h_2, hash: Int) {
            proto.hash = hash
        }
    }
}

/** HmacKeyFormat: version H(), key size F(), params G(). */
class g_2 {
    var params = h_2()
    var keySize = 0

    fun H(): Int = 0
    fun F(): Int = keySize
    fun G(): h_2 = params

    companion object {
        fun H(): ProtoBuilder<g_2> = ProtoBuilder(g_2())
        fun C(proto: g_2, params: h_2) {
            proto.params = params
        }
        fun D(proto: g_2, keySize: Int) {
            proto.keySize = keySize
        }
    }
}

/** AesCtrKeyFormat: key size F(), params G() (IV size E()). */
class C_2 {
    var params = Params(0)
    var keySize = 0

    fun F(): Int = keySize
    fun G(): Params = params

    class Params(val ivSize: Int) {
        fun E(): Int = ivSize
    }

    companion object {
        fun I(): ProtoBuilder<C_2> = ProtoBuilder(C_2())
        fun C(proto: C_2, params: Params) {
            proto.params = params
        }
        fun D(proto: C_2, keySize: Int) {
            proto.keySize = keySize
        }
    }
}

/** AesCtrHmacAeadKeyFormat: the AES-CTR format E() and the HMAC format F(); a() its (empty) serialized form. */
class e_2 {
    var aesCtr = C_2()
    var hmac = g_2()

    fun E(): C_2 = aesCtr
    fun F(): g_2 = hmac
    fun a(): com.google.crypto.tink.shaded.protobuf.h_2 = com.google.crypto.tink.shaded.protobuf.h_2.d(0, 0, ByteArray(0))

    companion object {
        fun G(): ProtoBuilder<e_2> = ProtoBuilder(e_2())
        fun C(proto: e_2, hmac: g_2) {
            proto.hmac = hmac
        }
        fun D(proto: e_2, aesCtr: C_2) {
            proto.aesCtr = aesCtr
        }
        fun H(value: Any?, registry: com.google.crypto.tink.shaded.protobuf.o_2?): e_2 = e_2()
    }
}

/** KeyTemplate: J() starts a builder (type URL q, value r, output prefix p) that builds the KeyTemplateProto stand-in. */
class G_2 {
    class Builder {
        private val template = KeyTemplateProto.newBuilder()

        fun q(typeUrl: String) {
            template.setTypeUrl(typeUrl)
        }
        fun r(value: com.google.crypto.tink.shaded.protobuf.h_2) {
            template.setValue(value)
        }
        fun p(outputPrefixType: Int) {
            template.setOutputPrefixType(outputPrefixType)
        }
        fun j(): KeyTemplateProto = template.j()
    }

    companion object {
        fun J(): Builder = Builder()
    }
}
