package clients

import okhttp3.OkHttpClient

/** The app's one HTTP client. */
object ClientFactory {
    /**
     * Created on first use and then shared, so every caller uses one connection pool.
     */
    private val client by lazy { OkHttpClient() }

    fun create(): OkHttpClient = client
}
