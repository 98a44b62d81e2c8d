/*
 * Stores app settings as AES-encrypted, Base64-encoded strings in SharedPreferences and reads them
 * back with typed getters. The constructor picks the backing store: an EncryptedSharedPreferences
 * file on Android M and later, otherwise a plain private file. Before that, it copies across and
 * clears any entries left in the older plain file. All writes go through the shared editor field,
 * which init points at the chosen store, while reads use sharedPreferences. Getters encrypt their
 * default, so a missing key decrypts back to that default. Objects are saved as Moshi JSON and
 * encrypted the same way.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.nar.ecare.R
import com.squareup.moshi.Moshi
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class SecurePreferences(private val context: Context) {

    private val prefsName = "azer.fone.local.shared.preferences.name"
    /**
     * The same file name serves both the plain fallback file and the EncryptedSharedPreferences
     * file on newer devices.
     */
    private val encryptedPrefsName = "azer.fone.local.shared.encrypted.preferences.name"
    val customerDataKey = "key.customer.data.preference"
    val userAccountsKey = "key.user.accounts.data.preference"
    fun rateUsShownKey() = "key.app.rater.shown"
    fun mayBeLaterTimeKey() = "key.may.be.later.time"
    fun loginTimeKey() = "key.user.login.time"
    private val msisdnKey = "key.user.msisdn.number"
    val sessionFlagKey = "key.pic.finger.print.show"
    val pictureUrlKey = "key.pic.profile.picture.path"
    val passwordChangeSetKey = "is.password.change.set.called"
    val offersScreenKey = "key.disclaimer.dialog.operational.history.show"
    val defaultScreenKey = "key.disclaimer.dialog.usage.history.show"
    val roamingCountryKey = "key.roaming.country"
    val multiAccountFlagKey = "key.multi.account.flag"
    // Read by the tariff request; nothing in the app stores one, so it stays empty.
    val storeId: String get() = getString("key.store.id", "")

    /**
     * After init this refers to the store chosen for the device, not to the prefsName file it
     * first opens.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var encryptedPreferences: SharedPreferences
    private lateinit var cryptoPreferences: SharedPreferences

    /**
     * The put, clear and remove methods share this editor. It must point at the target store
     * before migratePreferences runs, because putValue writes strings, ints and booleans through
     * it.
     */
    private lateinit var editor: SharedPreferences.Editor

    init {
        sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        encryptedPreferences = context.getSharedPreferences(encryptedPrefsName, Context.MODE_PRIVATE)

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                cryptoPreferences = createEncryptedPreferences()
                if(sharedPreferences.all.isNotEmpty()) {
                    // Pointing editor at the new store here is what makes the migration below
                    // write into it.
                    editor = cryptoPreferences.edit()
                    editor.apply()

                    // Values of types that putValue skips, such as string sets, are not carried
                    // over before the old file is cleared.
                    migratePreferences(sharedPreferences, cryptoPreferences)
                    clearPreferences(sharedPreferences)
                }
                sharedPreferences = cryptoPreferences
            }
            sharedPreferences.all.isNotEmpty() -> {
                editor = encryptedPreferences.edit()
                editor.apply()

                migratePreferences(sharedPreferences, encryptedPreferences)
                clearPreferences(sharedPreferences)

                sharedPreferences = encryptedPreferences
            }
            else -> {
                sharedPreferences = encryptedPreferences
            }
        }

        // Every later write uses this editor, so writes and reads target the same chosen store.
        editor = sharedPreferences.edit()
        editor.apply()
    }

    /**
     * Clear all data from given preference
     * @param preferences Preference to be cleared
     */
    private fun clearPreferences(preferences: SharedPreferences) {
        val editor = preferences.edit()
        editor.clear().apply()
        editor.apply()
    }

    /**
     * Migrate data from old preference to new one.
     * @param oldPreferences Old preference
     * @param newPreferences New preference
     */
    private fun migratePreferences(oldPreferences: SharedPreferences, newPreferences: SharedPreferences) {
        val editor = newPreferences.edit()
        // String, Int and Boolean values go through putValue's encrypting setters and the editor
        // field, while Float and Long values go straight into newPreferences.
        for ((key, value) in oldPreferences.all) {
            putValue(newPreferences, key, value)
        }
    }

    private fun decrypt(encryptedData: String): String {
        var text: String
        try {
            // The UTF-8 bytes of the resource string are the AES key, so they must be 16, 24 or 32
            // bytes long; any other length makes init throw, and the result is "".
            val key = context.getString(R.string.encryptKey).toByteArray(Charsets.UTF_8)

            val datas = encryptedData.toByteArray(Charsets.UTF_8)

            val ciphertext = Base64.decode(datas, Base64.DEFAULT)

            val secretKeySpec = SecretKeySpec(key, "AES")

            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")

            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
            // getOutputSize gives an upper bound, so the buffer can be longer than the plaintext.
            // For example, 16 ciphertext bytes holding "true" can give a 16-byte buffer with 12
            // trailing zero bytes, which become NUL characters in text.
            val output = ByteArray(cipher.getOutputSize(ciphertext.size))
            var ctLenght = cipher.update(ciphertext, 0, ciphertext.size, output, 0)
            ctLenght += cipher.doFinal(output, ctLenght)
            text = String(output, Charsets.UTF_8)

            // The loop strips characters at or below space from both ends, which removes those
            // NULs. For "true" followed by NULs, start stays 0 and end drops to 3, giving "true".
            // An all-blank text ends with start past end and yields "".
            if (isValid(text)) {
                // Trimming the text here also
                var start = 0
                var end = text.length - 1
                var startFound = false
                while (start <= end) {
                    if (!startFound) {
                        startFound = text[start] > ' '
                        if (!startFound) {
                            start++
                        }
                    } else {  // it has found a nonspace character
                        if (text[end] <= ' ') {
                            end--
                        } else {
                            break
                        }
                    }
                }
                text = text.subSequence(start, end + 1).toString()
            }
        } catch (e: Exception) {
            // A bad key, bad Base64 or bad padding all give "", which getBoolean reads as false
            // and getInt as 0.
            text = ""
        }

        return text
    }

    /**
     * Encrypts the given text with the key from the resources.
     * Returns an empty string when the input is null or encryption fails.
     */
    private fun encrypt(input: String?): String {
        if (input == null) return ""
        var encryptedData: String
        try {
            val key = context.getString(R.string.encryptKey).toByteArray(Charsets.UTF_8)
            val text = input.toByteArray(Charsets.UTF_8)

            val secretKeySpec = SecretKeySpec(key, "AES")

            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            val ciphertext = ByteArray(cipher.getOutputSize(text.size))
            var ctLength = cipher.update(text, 0, text.size, ciphertext, 0)
            ctLength += cipher.doFinal(ciphertext, ctLength)

            // Base64.DEFAULT output contains line breaks, and Base64.decode in decrypt accepts
            // them.
            val encodedData = Base64.encode(ciphertext, Base64.DEFAULT)
            encryptedData = String(encodedData, Charsets.UTF_8)
        } catch (ignored: Exception) {
            encryptedData = ""
        }

        return encryptedData
    }

    /**
     * Preference keys are encrypted with AES256-SIV and values with AES256-GCM, under an
     * AES256-GCM master key from the AndroidX security library.
     */
    private fun createEncryptedPreferences(): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(context,
            encryptedPrefsName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    /**
     * A null value goes through putString and is stored as "", which decrypt returns as "". The
     * preferences argument is used only for Float and Long; every other type is written through
     * the editor field.
     */
    fun putValue(preferences: SharedPreferences, key: String, value: Any?) = when (value) {
        null, is String? -> {
            putString(key, value)
        }
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> {
            val editor = preferences.edit()
            editor.putFloat(key, value)
            editor.apply()
        }
        is Long -> {
            val editor = preferences.edit()
            editor.putLong(key, value)
            editor.apply()
        }
        else -> {
            //do nothing
        }
    }

    fun save(key: String, dataObject: Any) {
        // The adapter is chosen from the runtime class, so get must be called with that same class
        // to read the value back.
        val jsonString = Moshi.Builder().build().adapter(dataObject.javaClass).toJson(dataObject)
        editor.putString(key, encrypt(jsonString)).apply()
    }

    fun saveUserAccounts(key: String, userAccounts: Any) = save(key, userAccounts)

    fun putString(key: String, value: String?) {
        editor.putString(key, encrypt(value)).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        // Booleans and ints are stored as encrypted text rather than native types, so only
        // getBoolean and getInt can read them back.
        editor.putString(key, encrypt(value.toString())).apply()
    }

    fun putInt(key: String, value: Int) {
        editor.putString(key, encrypt(value.toString())).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        // The default is encrypted as well, so an absent key decrypts back to defValue; any text
        // other than "true", ignoring case, gives false.
        val encStr = sharedPreferences.getString(key, encrypt(defValue.toString())) ?: encrypt(defValue.toString())
        return decrypt(encStr).toBoolean()
    }

    fun getInt(key: String): Int {
        // Absent keys and values that are not valid integers both give 0.
        val encStr = sharedPreferences.getString(key, encrypt("0")) ?: encrypt("0")
        return decrypt(encStr).toIntOrNull() ?: 0
    }

    fun <T> get(key: String, clazz: Class<T>): T {
        val jsonAdapter = Moshi.Builder().build().adapter(clazz)
        // For an absent key the adapter parses the empty object "{}"; the !! throws if the adapter
        // returns null.
        val encStr = sharedPreferences.getString(key, encrypt("{}")) ?: encrypt("{}")
        return jsonAdapter.fromJson(decrypt(encStr))!!
    }

    fun getString(key: String, defValue: String): String {
        val encStr = sharedPreferences.getString(key, encrypt(defValue)) ?: encrypt(defValue)
        return decrypt(encStr)
    }

    /**
     * The comparison ignores case, so "null", "NULL" and "" are all invalid.
     */
    fun isValid(givenString: String?) : Boolean {
        return try {
            givenString != null && !(givenString.equals("null", true) ||
                    givenString.equals("", true))
        } catch (Ex:java.lang.Exception) { false }
    }

    fun clear() {
        editor.clear().apply()
    }

    fun clearAllTheDataExceptUserAccounts() {
        // The stored text is kept in its encrypted form and written back unchanged, so get and
        // getString can still decrypt it afterwards.
        val userAccounts = sharedPreferences.getString(userAccountsKey, null)
        // Clear and put are applied separately, so the put lands after the clear.
        editor.clear().apply()
        if (userAccounts != null) editor.putString(userAccountsKey, userAccounts).apply()
    }

    fun remove(key: String) {
        editor.remove(key).apply()
    }

    companion object
}
