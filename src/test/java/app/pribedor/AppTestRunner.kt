/*
 * Prepares each test method for the sandboxed app. It registers the in-memory AndroidKeyStore
 * provider once, turns on real service binding and, through reflection, switches on content
 * provider installation, then lets Robolectric carry on. The AndroidKeyStore object serves
 * KeyStore and AES KeyGenerator requests through its nested Store and Generator classes. Those two
 * classes share one map from alias to key: a key the generator makes is stored under its spec's
 * alias, and the store returns it by that alias.
 */
package app.pribedor

import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric runner that gives the app what Android gives it and Robolectric by default doesn't:
 * the manifest's content providers are created before Application.onCreate (FirebaseInitProvider,
 * androidx.startup for ProcessLifecycleOwner, the Facebook SDK), bindService binds the declared
 * service (Firebase Sessions), and there is an "AndroidKeyStore" provider (Crypter keeps the auth
 * tokens' key there).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Security providers are process-wide and persist across tests, so the provider is added
        // only when none with that name is registered yet.
        if (Security.getProvider(AndroidKeyStore.name) == null) Security.addProvider(AndroidKeyStore)
        // A system property, so it also stays set for every later test in this JVM.
        System.setProperty("robolectric.bindRealServices", "true")
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The method is looked up by name on the environment's runtime class. If the method is
        // missing, getMethod throws NoSuchMethodException and the test fails before it runs.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // Called after the three settings above, so the set-up that follows already sees them.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/** In-memory stand-in for Android's keystore provider: AES keys generated and kept by alias. */
object AndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore") {
    /**
     * The only state shared by Store and Generator. It lives as long as the JVM, so keys persist
     * from test to test, and it is a concurrent map so several threads can use it at once.
     */
    private val secretKeys = ConcurrentHashMap<String, Key>()

    init {
        // The provider maps a service type and algorithm to a class name, which the JCA
        // instantiates by reflection with a no-argument constructor. This is why Store and
        // Generator are public nested classes without constructor parameters.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * Loading does nothing: no file backs the store, and keys arrive only from the generator
         * or setKeyEntry.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias]
        override fun engineDeleteEntry(alias: String) { secretKeys.remove(alias) }
        override fun engineContainsAlias(alias: String) = secretKeys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = secretKeys.containsKey(alias)
        /**
         * Enumerates a copy of the aliases taken at call time, so later changes to the map don't
         * affect an enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(secretKeys.keys.toList())
        override fun engineSize() = secretKeys.size
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            secretKeys[alias] = key
        }
        /**
         * Entries made of raw bytes or certificates are not supported; only Key objects can be
         * stored.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    }

    /** Takes Android's KeyGenParameterSpec (read reflectively: it is a sandboxed class). */
    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        /**
         * 256 unless an init call sets a size. For example, a spec with key size 128 gives a
         * 16-byte key, while a spec reporting 0 or less keeps the current size.
         */
        private var bits = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 }?.let { bits = it }
        }
        /**
         * Fills bits / 8 random bytes, so 256 gives 32. The key is recorded under the current
         * alias, replacing any key already there, and is also returned to the caller.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES").also { secretKeys[alias] = it }
    }
}
