/*
 * Three objects keep what their start calls were given. Private setters mean only those calls
 * change them, and nothing ever resets a flag to false or clears a key.
 */
package obrora

/**
 * The starts of the outside SDKs that the app sets up once the user has agreed (WelcomeActivity) or
 * some time after the home screen is up (MainActivity). These SDKs are not part of this build
 * (analytics events go through MobclickAgent's stand-in), so each start keeps what it was given.
 */
object UmengHelper {
    var appKey: String? = null
        private set
    var channel: String? = null
        private set
    var initialized = false
        private set

    /** Before the user's consent: only the key and channel are known. */
    fun record(appKey: String, channel: String) {
        this.appKey = appKey
        this.channel = channel
    }

    /** After the user's consent. */
    fun initSdk(appKey: String, channel: String) {
        // record runs first, so key and channel are set before initialized turns true.
        record(appKey, channel)
        initialized = true
    }
}

object ThirdPartySdk {
    var appKey: String? = null
        private set

    /**
     * getInstance and get return the object itself for Java-style call sites.
     */
    @JvmStatic
    fun getInstance() = this

    fun init(appKey: String, appToken: String) {
        this.appKey = appKey
    }
}

object AppInitializer {
    var started = false
        private set

    @JvmStatic
    fun get() = this

    fun start() {
        started = true
    }
}
