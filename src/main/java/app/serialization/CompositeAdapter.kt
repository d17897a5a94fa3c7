/*
 * Implements several unrelated interfaces in one class: a focus check, two handlers that only cast
 * their value, an identity float map, a JSON reader building N_2, and a parser from a Tink key
 * template to AES-CTR-HMAC AEAD parameters. The companion maps nullable booleans to three ints and
 * makes empty reference holders.
 */
package app.serialization

import G.w
import H9.p_2
import Zc.v1_2
import android.util.Base64
import android.util.JsonReader
import android.view.View
import bc.N_2
import bc.f0_2
import com.google.crypto.tink.internal.C_2
import com.google.crypto.tink.internal.M_2
import com.google.crypto.tink.shaded.protobuf.o_2
import com.google.crypto.tink.shaded.protobuf.z_2
import java.io.IOException
import java.security.GeneralSecurityException
import kotlin.jvm.internal.Ref
import pb.i_2

class CompositeAdapter : w, p_2.a_2, v1_2, cc.a_2.a_3<Any>, C_2.a_2, sf.b_2.b_3 {

    override fun a(view: View): Boolean {
        return view.hasFocus()
    }

    /**
     * Stores nothing; the cast throws ClassCastException when the value is neither null nor an
     * Int.
     */
    override fun accept(value: Any?) {
        value as Int?
    }

    @Throws(IOException::class)
    override fun b(jsonReader: JsonReader): Any {
        jsonReader.beginObject()
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        // Unknown keys are skipped, so extra fields are tolerated; uuid is Base64-decoded with
        // flag 2, which is NO_WRAP, and turned into text with charset f0_2.a.
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "name" -> {
                    name = jsonReader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "size" -> size = jsonReader.nextLong()
                "uuid" -> uuid = String(Base64.decode(jsonReader.nextString(), 2), f0_2.a)
                "baseAddress" -> baseAddress = jsonReader.nextLong()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // All missing required fields go into one message; without size and name it reads "Missing
        // required properties: size name". uuid may be absent.
        var missing = if (baseAddress == null) " baseAddress" else ""
        if (size == null) {
            missing = missing + " size"
        }
        if (name == null) {
            missing = missing + " name"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return N_2(name, uuid, baseAddress, size)
    }

    @Throws(GeneralSecurityException::class)
    override fun c(serialization: M_2): i_2 {
        val template = serialization.b
        // Templates for any other key type are rejected before their value bytes are parsed.
        if (template.H() != "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: " + template.H()
            )
        }
        val format: zb.e_2
        try {
            format = zb.e_2.H(template.I(), o_2.a())
        } catch (e: z_2) {
            throw GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e)
        }
        // The version field of F() must be 0; any other value fails before a builder is made.
        if (format.F().H() != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
        }
        val builder = qb.i_2.b()
        builder.b(format.E().F())
        builder.c(format.F().F())
        builder.d(format.E().G().E())
        builder.e(format.F().G().G())
        // Two values are converted through rb.a_2, the second taken from the template itself, not
        // from the parsed format.
        builder.e = rb.a_2.b(format.F().G().F())
        builder.f = rb.a_2.d(template.G())
        return builder.a()
    }

    /**
     * Identity mapping: the input is returned unchanged.
     */
    override fun d(f: Float): Float {
        return f
    }

    override fun invoke(value: Any?) {
        value as S8.b_2
    }

    companion object {
        // null -> 1, true -> 2, false -> 3
        fun booleanToState(value: Boolean?): Int {
            if (value == null) {
                return 1
            }
            return if (value) 2 else 3
        }

        // rethrows a failed result before creating an empty reference holder
        fun createRef(result: Any?): Ref.ObjectRef<Any?> {
            Wf.r_2.b(result)
            // The new holder's element starts as null.
            return Ref.ObjectRef()
        }
    }
}
