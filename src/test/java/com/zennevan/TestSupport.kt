package com.zennevan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.zennevan.core.crypto.CryptoSession
import com.zennevan.core.session.AppSession
import com.zennevan.core.session.ConnectionWatchdog
import com.zennevan.features.auth.ui.LoginActivity
import com.zennevan.features.home.ui.MainActivity
import com.zennevan.stubs.backend.BackendStub
import com.zennevan.stubs.update.UpdateStub
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** The backend and update stand-ins, started once per test JVM sandbox, with the app pointed at them. */
object TestBackend {
    /** OkHttp's BODY log of every exchange, kept out of the test output (a strong reference keeps the level). */
    private val okHttpLog = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").apply { level = java.util.logging.Level.WARNING }

    val stub: BackendStub by lazy {
        BackendStub(0).start().also {
            System.setProperty("zennevan.backend.url", it.baseUrl())
            System.setProperty("zennevan.update.url", update.latestUrl())
        }
    }

    /** The update server's stand-in: it publishes nothing until a test releases a version. */
    val update: UpdateStub by lazy { UpdateStub(0).start() }

    /** The stand-in running, and no session left from an earlier test. */
    fun fresh(): BackendStub {
        AppSession.username = null
        AppSession.userId = null
        AppSession.authToken = null
        AppSession.gerant = false
        ConnectionWatchdog.setOnline(false)
        CryptoSession.clear()
        // FileProvider keeps the roots it resolved (an earlier test's cache directory) in a static map.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // lifecycle 2.4 keeps the first test's Application in a static factory for AndroidViewModels.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        return stub
    }
}

/** Runs the main looper until [condition] holds, while IO work goes on in its own threads. */
fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/**
 * The device's Android Keystore, which Robolectric lacks (a stand-in): AES keys made under their
 * alias and kept in memory. Installed by [typeAndLogin], before a login saves the credentials.
 */
object TestKeyStore : Provider("AndroidKeyStore", "1", "stand-in of the device's keystore") {
    private val secretKeys = ConcurrentHashMap<String, Key>()

    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    /** This sandbox's provider, in place of one that an earlier sandbox registered. */
    fun install() {
        Security.removeProvider(name)
        Security.addProvider(this)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?) = secretKeys[alias]
        override fun engineContainsAlias(alias: String) = secretKeys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = secretKeys.containsKey(alias)
        override fun engineAliases(): Enumeration<String> = secretKeys.keys()
        override fun engineSize() = secretKeys.size
        override fun engineDeleteEntry(alias: String) { secretKeys.remove(alias) }
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }

    class Generator : KeyGeneratorSpi() {
        private lateinit var alias: String
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { secretKeys[alias] = it }
    }
}

/** Types the credentials into the login screen and taps "Se connecter". */
fun LoginActivity.typeAndLogin(login: String, password: String) {
    TestKeyStore.install()
    findViewById<EditText>(R.id.editLogin).setText(login)
    findViewById<EditText>(R.id.editPassword).setText(password)
    findViewById<Button>(R.id.buttonLogin).performClick()
}

/** Logs in through the login screen and opens the MainActivity that it starts. */
fun loginToMain(login: String = "jdupont", password: String = "secret"): MainActivity {
    TestBackend.fresh()
    val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    activity.typeAndLogin(login, password)
    var next: Intent? = null
    idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}

/** The texts that the activity's screen shows, in layout order. */
fun visibleTexts(activity: Activity): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out
}
