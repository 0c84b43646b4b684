/*
 * Fetches translations and raw response bytes over HTTP from hard-coded, Base64-stored URL
 * templates, and passes every request URL through route so a system property can redirect it.
 * translate tries the two urlTemplates in order and picks a parser by the shape of the returned
 * JSON text. It moves to the next template when a request or parse throws, and if neither gives a
 * body it tries a third endpoint and pulls one field out by string search. The three parse methods
 * turn response bodies into Translation objects and can also be called on their own with a given
 * string. fetchBytes uses a client from ClientFactory and returns an empty array on any failure.
 */
package translate

import android.text.Html
import android.util.Base64

import clients.ClientFactory

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

import model.Translation
import model.WordItem

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import okhttp3.Request
import org.apache.commons.text.StringEscapeUtils

object TranslateClient {
    /**
     * With the system property "translator.service" set (e.g. http://127.0.0.1:8080), every request
     * goes to that service instead, with its path and query kept.
     */
    @JvmStatic
    fun route(url: String): String {
        // Without the property the URL is returned unchanged; with it, only the scheme, host and
        // port are replaced.
        val service = System.getProperty("translator.service") ?: return url
        // URL.file is the path plus the query. A trailing slash on the service is trimmed so the
        // slash that starts the path isn't doubled, and a malformed url throws
        // MalformedURLException to the caller.
        return service.trimEnd('/') + URL(url).file
    }

    /**
     * translate tries these in array order; each decodes to a format string filled with the source
     * language, the target language and the URL-encoded text, in that order.
     */
    @JvmField
    val urlTemplates = arrayOf(
        "aHR0cHM6Ly90cmFuc2xhdGUuZ29vZ2xlYXBpcy5jb20vdHJhbnNsYXRlX2Evc2luZ2xlP2NsaWVudD1ndHgmZHQ9dCZkdD1iZCZkaj0xJmR0PWV4JmR0PWxkJmR0PW1kJmR0PXFjYSZkdD1ydyZkdD1ybSZkdD1zcyZkdD1hdCZzbD0lcyZ0bD0lcyZxPSVz",
        "aHR0cHM6Ly90cmFuc2xhdGUuZ29vZ2xlYXBpcy5jb20vdHJhbnNsYXRlX2Evc2luZ2xlP2NsaWVudD1ndHgmc2w9JXMmdGw9JXMmZHQ9dCZxPSVz"
    )

    /**
     * Formats the decoded template with the URL-encoded text and then the language code, sends it
     * through route with a fixed User-Agent and returns the whole response body. The status code
     * isn't checked, so any body is returned; a null body or any exception gives an empty array.
     */
    @JvmStatic
    fun fetchBytes(lang: String, text: String): ByteArray {
        try {
            val encodedText = URLEncoder.encode(text, "utf-8")
            val urlTemplate = String(
                Base64.decode(
                    "aHR0cHM6Ly90cmFuc2xhdGUuZ29vZ2xlLmNvbS90cmFuc2xhdGVfdHRzP3E9JXMmdGw9JXMmdG90YWw9MSZpZHg9MCZ0ZXh0bGVuPTEzJnRrPTI4MzgwMCZjbGllbnQ9dHctb2I=",
                    Base64.DEFAULT
                ), charset("UTF-8")
            )
            val formattedUrl = String.format(urlTemplate, encodedText, lang)
            val request = Request.Builder().apply {
                url(route(formattedUrl))
                header("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; Trident/7.0; rv:11.0) like Gecko")
            }.build()
            // A new client is taken from ClientFactory on every call.
            val client = ClientFactory.create()
            val response = client.newCall(request).execute()
            val body = response.body
            if (body != null) {
                val data = body.source().inputStream()
                try {
                    // The stream is closed on success and on failure alike
                    return data.use {
                        val outputStream = ByteArrayOutputStream()
                        // Copies the body in 1024-byte chunks until read returns -1 at the end of
                        // the stream.
                        val buffer = ByteArray(1024)
                        while (true) {
                            val bytesRead = data.read(buffer)
                            if (bytesRead == -1) break
                            outputStream.write(buffer, 0, bytesRead)
                        }
                        val bytes = outputStream.toByteArray()
                        body.close()
                        bytes
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ByteArray(0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ByteArray(0)
    }

    /**
     * Returns null for empty text, for a non-empty body that matches none of the three shapes, and
     * when every source fails or gives an empty result.
     */
    @JvmStatic
    fun translate(text: String, from: String, to: String): Translation? {
        var translation: String
        var requestText = text
        if (text.isNotEmpty()) {

            // Short inputs get a lower-case first letter
            if (requestText.length < 25) {
                // For example "Hello" (5 characters) is sent as "hello"; inputs of 25 characters
                // or more keep their case.
                requestText = if (requestText.isNotEmpty()) {
                    (if (requestText[0].isUpperCase()) requestText[0].lowercaseChar() else requestText[0]) + requestText.substring(1)
                } else requestText
            }
            try {
                // If encoding fails, the unencoded text is sent as it is.
                requestText = URLEncoder.encode(requestText, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            // A template is given up when its request throws, when its status isn't 200 (the
            // builder stays empty) or when its parser throws. A non-empty body of an unknown shape
            // ends translate at once with null, without trying the other template or the fallback.
            for (i in 0 until 2) {
                val encodedTemplate = urlTemplates[i]
                try {
                    val urlTemplate = String(Base64.decode(encodedTemplate, Base64.DEFAULT), charset("UTF-8"))
                    val requestUrl = String.format(urlTemplate, from, to, requestText)
                    val builder = StringBuilder()
                    val connection = URL(route(requestUrl)).openConnection() as HttpURLConnection
                    connection.setRequestProperty("User-Agent", "AndroidTranslate/2.5.3 2.5.3 (gzip)")
                    connection.setRequestProperty("http.protocol.content-charset", "UTF-8")
                    if (connection.responseCode == 200) {
                        val reader = BufferedReader(
                            InputStreamReader(
                                connection.inputStream,
                                StandardCharsets.UTF_8
                            )
                        )
                        while (true) {
                            val inputLine = reader.readLine() ?: break
                            builder.append(inputLine)
                            builder.append('\n')
                        }
                    }
                    val jsonStr = builder.toString()
                    if (jsonStr.isNotEmpty()) {
                        // The five-bracket test must come first, since any body that contains it
                        // also contains the three-bracket marker.
                        if (jsonStr.contains("[[[[[\"")) {
                            return parseNestedResult(jsonStr)
                        } else if (jsonStr.contains("[[[\"")) {
                            return parseSimpleResult(jsonStr)
                        } else if (jsonStr.contains("\"trans\"")) {
                            return parseDetailedResult(jsonStr)
                        } else {
                            return null
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Fallback endpoint when none of the templates gave a response
            try {
                // The fallback starts from the original text, not from the pre-encoded
                // requestText. Only a single word is lower-cased in full: "Hello" becomes "hello",
                // while "Hello World" splits into two words and keeps its case.
                var query = text
                val words = query.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (words.size == 1) {
                    query = query.lowercase(Locale.getDefault())
                }
                val fallbackUrlTemplate = String(
                    Base64.decode(
                        "aHR0cHM6Ly9teW1lbW9yeS50cmFuc2xhdGVkLm5ldC9hcGkvZ2V0P3E9JXMmbGFuZ3BhaXI9JXN8JXM=",
                        Base64.DEFAULT
                    ),
                    charset("UTF-8")
                )
                val url = URL(route(String.format(fallbackUrlTemplate, URLEncoder.encode(query, "UTF-8"), from, to)))
                val urlConn = url.openConnection()
                urlConn.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)")
                val fallbackReader = BufferedReader(
                    InputStreamReader(
                        urlConn.getInputStream(),
                        StandardCharsets.UTF_8
                    )
                )
                val response = StringBuilder(100000)
                while (true) {
                    val line = fallbackReader.readLine() ?: break
                    response.append(line)
                }
                fallbackReader.close()
                if (response.isNotEmpty()) {
                    val responseText = response.toString()
                    translation = if (responseText.contains("\"translatedText\":\"")) {
                        val decoded = Html.fromHtml(
                            response.substring(
                                response.indexOf("\"translatedText\":\"") + 18,
                                response.indexOf("\",\"")
                            ),
                            0
                        ).toString()
                        val writer = StringWriter(decoded.length * 2)
                        StringEscapeUtils.UNESCAPE_JSON.translate(decoded, writer)
                        writer.toString()
                    } else {
                        ""
                    }
                } else {
                    translation = ""
                }
                // An empty result from the fallback falls through to null rather than returning an
                // empty translation.
                if (translation.isNotEmpty()) {
                    return Translation(translation)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Expects an object with a "sentences" array, and a missing one throws JSONException. For
     * example, sentences [{"trans":"Hal"},{"trans":"lo"}] yields "Hallo".
     */
    @JvmStatic
    fun parseDetailedResult(detailedResult: String?): Translation? {


        var translated: Translation? = null
        return try {
            val json: JSONObject = JSONObject(detailedResult)
            var text = ""
            json.getJSONArray("sentences")
            // Sentence texts are concatenated in order; the translation is rebuilt after each one, so it
            // stays null only when no sentence has "trans".
            for (i in 0..json.getJSONArray("sentences").length() - 1) {
                if (json.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                    text = text + json.getJSONArray("sentences").getJSONObject(i).getString("trans")
                    translated = Translation(text)
                }
            }
            // Every string under each dict entry's "terms" becomes a WordItem with the term as its
            // fourth argument. The list is attached only when some sentence gave a translation.
            if (json.has("dict")) {
                val words = ArrayList<WordItem>()
                for (j in 0..json.getJSONArray("dict").length() - 1) {
                    json.getJSONArray("dict").getJSONObject(j).getJSONArray("terms")
                    for (k in 0..json.getJSONArray("dict").getJSONObject(j).getJSONArray("terms")
                        .length() - 1) {
                        words.add(
                            WordItem(
                                "",
                                "",
                                "",
                                json.getJSONArray("dict").getJSONObject(j).getJSONArray("terms")
                                    .getString(k),
                                false
                            )
                        )
                    }
                }
                if (translated != null) {
                    translated.words = words
                }
            }
            translated
        } catch (e: Exception) {
            // A body that doesn't parse is handed back to translate, which tries the next source.
            throw e
        }
    }

    /**
     * Reads the first element of the top-level array as the segment list and joins the first
     * element of each segment with no separator, so [[["Hallo","Hello"],["Welt","World"]]] gives
     * "HalloWelt". An element that isn't a JSONArray throws ClassCastException, which translate
     * also catches.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseSimpleResult(simpleResult: String?): Translation? {
        val segments = JSONArray(simpleResult).get(0) as JSONArray
        val text = StringBuilder()
        for (i in 0..segments.length() - 1) {
            text.append((segments.get(i) as JSONArray).get(0).toString())
        }
        // An all-empty segment list gives null instead of an empty translation.
        if (text.length > 0) {
            return Translation(text.toString())
        }
        return null
    }

    /**
     * Joins segments the same way as parseSimpleResult, but the segment list sits three levels
     * down, at element 0 of element 0 of element 0 of the top-level array.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseNestedResult(nestedResult: String?): Translation? {
        val outer = JSONArray(nestedResult).get(0) as JSONArray
        val inner = outer.get(0) as JSONArray
        val segments = inner.get(0) as JSONArray
        val text = StringBuilder()
        for (i in 0..segments.length() - 1) {
            text.append((segments.get(i) as JSONArray).get(0).toString())
        }
        if (text.length > 0) {
            return Translation(text.toString())
        }
        return null
    }
}
