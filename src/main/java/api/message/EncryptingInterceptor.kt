/*
 * OkHttp interceptor that adds a modetype header to every request, AES-encrypts non-multipart
 * request bodies and decrypts the data field of successful JSON responses. intercept drives the
 * flow: it rewrites the request through encryptRequestBody, forwards it with chain.proceed, then
 * passes the fully buffered response text to decryptResponseBody. The AES key and IV are cut from
 * a hash of the app signature, which is cached in CachedSignature after the first lookup.
 * Exceptions while preparing the request, or any Throwable from the network call, become synthetic
 * responses with a JSON body carrying code 311 or 500.
 */
package api.message

import android.content.Context
import android.content.pm.PackageManager
import app.crypto3.Base64Codec
import app.crypto3.CachedSignature
import app.crypto3.SignatureDecryptor
import logging.Logger
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import reporting.ErrorReporter
import app.util.HashUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptingInterceptor(val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        try {
            val r = request.newBuilder()
            r.header("modetype", "release")
            request = r.build()
            // Multipart bodies are forwarded unencrypted; any other body is read whole as UTF-8,
            // URL-decoded, encrypted and replaced by a body typed as JSON.
            request.body?.let { body ->
                if (body.contentType()?.type?.lowercase(Locale.US) != "multipart") {
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    val rawRequestData = buffer.readUtf8()
                    val postData = URLDecoder.decode(rawRequestData)
                    val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
                    mediaType?.let {
                        val strNewBody = encryptRequestBody(postData)
                        "--Message-Api-param- strNewBody :$strNewBody"
                        request = request.newBuilder().apply {
                            val eBody = strNewBody.toRequestBody(mediaType)
                            // Content-Type and Content-Length must describe the encrypted body
                            // rather than the original, and method(...) keeps the original HTTP
                            // verb.
                            header("Content-Type", eBody.contentType().toString())
                            val contentLengthStr = eBody.contentLength().toString()
                            header("Content-Length", contentLengthStr)
                            method(request.method, eBody)
                        }.build()
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
            // A failure while preparing the request short-circuits the chain: chain.proceed is not
            // called and the caller gets a 311 response whose JSON message is the exception text
            // escaped by JSONObject.quote (a null message becomes the text null).
            val responseString = "{\"code\":311,\"message\":" + JSONObject.quote(e.message.toString()) + "}"
            val contentTypeJson: MediaType? =
                "application/json; charset=utf-8".toMediaTypeOrNull()
            val responseBody = responseString.toResponseBody(contentTypeJson)
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(311)
                .message("Error")
                .body(responseBody)
                .build()
        }

        // response
        var response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Throwable) {
            ErrorReporter.getInstance().report(e)
            // Network failures get the same JSON shape but with code and status 500.
            val responseString = "{\"code\":500,\"message\":" + JSONObject.quote(e.message.toString()) + "}"

            val contentTypeJson: MediaType? =
                "application/json; charset=utf-8".toMediaTypeOrNull()
            val responseBody = responseString.toResponseBody(contentTypeJson)

            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(500)
                .message("Error")
                .body(responseBody)
                .build()
        }

        // Only successful responses are decrypted; other statuses pass through as received.
        if (response.isSuccessful && response.code != 311) {
            val _responseBody = response.body
            if (_responseBody != null) {
                try {
                    val source = _responseBody.source()
                    // Requesting Long.MAX_VALUE buffers the whole body, so the clone below holds
                    // the complete text.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    var charset: Charset? = Charset.forName("UTF-8")
                    val contentType = _responseBody.contentType()
                    if (contentType != null) {
                        // The charset declared by the response wins; UTF-8 is the fallback when
                        // none is declared.
                        charset = contentType.charset(charset)
                    }
                    // Read a copy so the original body buffer stays untouched
                    val bufferCopy = buffer.clone()
                    val rawRequestData =
                        decryptResponseBody(bufferCopy.readString(bufferCopy.size, charset!!))
                    // The rebuilt body keeps the original content type but carries the decrypted
                    // text.
                    val newResponse = response.newBuilder()
                        .body(rawRequestData.toResponseBody(contentType))
                        .build()
                    response = newResponse
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If reading or rebuilding fails, the original response is returned unchanged.
                    return response
                }
            } else {
                Logger.warn("responseBody is null")
            }
        }
        return response
    }

    /**
     * Encrypts bodyString with AES/CBC/PKCS5Padding and returns the ciphertext as Base64 text; any
     * Exception during encryption leaves the result as the empty string.
     */
    fun encryptRequestBody(bodyString: String): String {
        if (CachedSignature.cachedSignature == null) {
            try {
                val signatures = context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
                if (signatures != null) {
                    for (signature in signatures) {
                        // When several signatures are present, the loop leaves the last one
                        // cached.
                        CachedSignature.cachedSignature = signature.toCharsString()
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        // Key and IV are both taken from the digest of the app signature
        val digits = HashUtils.hexHash(CachedSignature.cachedSignature)!!
        // The key is the first 16 characters of the digest, which for ASCII text is a 16-byte
        // AES-128 key, and the IV is everything after them; AES-CBC needs a 16-byte IV, so the
        // digest must be 32 characters, e.g. characters 0 to 15 form the key and 16 to 31 the IV.
        val key = digits.substring(0, 16)
        val padding = digits.substring(16)
        var encrypted = ""
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val keyspec: SecretKeySpec =
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val ivspec: IvParameterSpec = IvParameterSpec(padding.toByteArray(Charsets.UTF_8))
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec)
            val encryptedData = cipher.doFinal(bodyString.toByteArray(Charsets.UTF_8))
            encrypted = try {
                String(Base64Codec.encode(encryptedData), charset("US-ASCII"))
            } catch (e: UnsupportedEncodingException) {
                throw AssertionError(e)
            }
        } catch (err: Exception) {
            err.printStackTrace()
            encrypted = ""
        }
        return encrypted
    }

    /**
     * Parses the body as JSON and, when code is 0 (also when code is absent, since optInt defaults
     * to 0), replaces data with the SignatureDecryptor.decrypt result; e.g. code 0 with data X
     * gets data rewritten, while code 2 is only re-serialized. Any parse or decrypt error returns
     * a JSON string with code 500 and the error message.
     */
    fun decryptResponseBody(bodyString: String): String {
        try {
            val result = JSONObject(bodyString)
            if (result.optInt("code") == 0) {
                val data = result.optString("data")
                result.put(
                    "data", SignatureDecryptor.decrypt(
                        context,
                        data
                    )
                )
            }
            return result.toString()
        } catch (err: Exception) {
            return "{\"code\":500,\"message\":" + JSONObject.quote(err.message.toString()) + "}"
        }
    }
}
