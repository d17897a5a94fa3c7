package aiserver

import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.thread

/**
 * Stand-in for the AI doctor's chat server (POST v1/bloodpressure/app/platform/question), which
 * can't be had here. It listens on 127.0.0.1 at the given port (0 picks a free one; see [port]),
 * reads the request body the app sends (the MessageReqData JSON, or that JSON encrypted with
 * AES/CBC/PKCS5Padding and Base64-encoded when a key and IV are given) and answers
 * {"code":0,"message":"success","data":...}, where data is the JSON list of reply messages
 * (act_type 3), encrypted the same way when a key is given. The reply is computed from the last
 * question: a blood pressure reading in it (e.g. 135/85) is put into its category, any other
 * question is answered by restating what it asked about.
 */
class AiChatServer(port: Int, private val key: ByteArray? = null, private val iv: ByteArray? = null) {

    private val server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))

    /** The port the server listens on. */
    val port: Int get() = server.localPort

    /** How many questions it has answered. */
    @Volatile
    var answered = 0
        private set

    private val acceptThread = thread(isDaemon = true, name = "ai-chat-server") {
        while (!server.isClosed) {
            val socket = try { server.accept() } catch (e: Exception) { break }
            thread(isDaemon = true) { socket.use { handle(it) } }
        }
    }

    fun stop() {
        server.close()
    }

    private fun handle(socket: Socket) {
        val input = BufferedInputStream(socket.getInputStream())
        val requestLine = readLine(input) ?: return
        var length = 0
        while (true) {
            val line = readLine(input) ?: return
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0 && line.substring(0, colon).trim().equals("Content-Length", ignoreCase = true)) {
                length = line.substring(colon + 1).trim().toInt()
            }
        }
        val body = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = input.read(body, read, length - read)
            if (n < 0) break
            read += n
        }
        val (status, reply) = if (requestLine.startsWith("POST ") && requestLine.contains("/v1/bloodpressure/app/platform/question")) {
            answer(String(body, 0, read, Charsets.UTF_8))
        } else {
            404 to JSONObject().put("code", 404).put("message", "not found").toString()
        }
        val bytes = reply.toByteArray(Charsets.UTF_8)
        val out = socket.getOutputStream()
        out.write(("HTTP/1.1 $status ${if (status == 200) "OK" else "Error"}\r\n" +
            "Content-Type: application/json; charset=utf-8\r\n" +
            "Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray(Charsets.US_ASCII))
        out.write(bytes)
        out.flush()
    }

    private fun answer(body: String): Pair<Int, String> {
        val request = try {
            JSONObject(if (key != null) crypt(Cipher.DECRYPT_MODE, body) else body)
        } catch (e: Exception) {
            return 400 to JSONObject().put("code", 400).put("message", "unreadable request").toString()
        }
        val list = request.optJSONArray("list") ?: JSONArray()
        var question = ""
        for (i in 0 until list.length()) {
            val item = list.getJSONObject(i)
            if (item.optInt("act_type") == 1) question = item.optString("content")
        }
        if (question.isBlank()) {
            return 200 to JSONObject().put("code", 400).put("message", "no question").toString()
        }
        answered++
        val replies = JSONArray().put(JSONObject().put("act_type", 3).put("content", reply(question)))
        val data = if (key != null) crypt(Cipher.ENCRYPT_MODE, replies.toString()) else replies.toString()
        return 200 to JSONObject().put("code", 0).put("message", "success").put("data", data).toString()
    }

    private fun reply(question: String): String {
        val reading = Regex("(\\d{2,3})\\s*/\\s*(\\d{2,3})").find(question)
        if (reading != null) {
            val sys = reading.groupValues[1].toInt()
            val dia = reading.groupValues[2].toInt()
            val category = when {
                sys > 180 || dia > 120 -> "a hypertensive crisis; seek medical care now"
                sys >= 140 || dia >= 90 -> "stage 2 hypertension"
                sys >= 130 || dia >= 80 -> "stage 1 hypertension"
                sys >= 120 -> "elevated"
                sys < 90 || dia < 60 -> "low"
                else -> "normal"
            }
            return "A reading of $sys/$dia mmHg is $category."
        }
        val words = Regex("[\\p{L}\\p{N}']+").findAll(question).map { it.value }.toList()
        val topic = words.filter { it.length > 3 }.ifEmpty { words }.takeLast(3).joinToString(" ")
        return "You asked about $topic (${words.size} words). Keep a log of your readings and talk to your doctor about $topic."
    }

    private fun crypt(mode: Int, text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return if (mode == Cipher.DECRYPT_MODE) {
            String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), Charsets.UTF_8)
        } else {
            Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
        }
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.size() == 0) null else line.toString("US-ASCII")
            if (c == '\n'.code) return line.toString("US-ASCII").trimEnd('\r')
            line.write(c)
        }
    }

    companion object {
        /** Starts a server on the port that the system property "ai.server.port" gives (0 when unset). */
        @JvmStatic
        fun startFromSettings(): AiChatServer = AiChatServer(System.getProperty("ai.server.port", "0").toInt())
    }
}
