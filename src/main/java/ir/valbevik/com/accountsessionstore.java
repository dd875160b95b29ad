/*
 * Keeps a session token, a phone number and a pending phone number encrypted at rest with an
 * AES-GCM key held in the Android Keystore. Each value is stored as its own IV/ciphertext pair in
 * one private SharedPreferences file. The underscore-prefixed static methods wrap the public
 * *Native methods of this same class, calling them by reflection through JavaObject. Every failure
 * inside them is caught and turned into an empty string or false. Saves and reads go through
 * saveEncrypted and readEncrypted, which share the key from sessionKey, and a pair that fails to
 * decrypt is deleted.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class accountsessionstore
{
    /**
     * Single instance created when the class loads; nothing shown here reads it.
     */
    private static accountsessionstore mostCurrent = new accountsessionstore();

    /**
     * Name of the preferences file that holds all three IV/ciphertext pairs; clearTokenNative and
     * both encrypt helpers must use the same name.
     */
    private static final String STORE = "crm_secure_session";
    /**
     * Keystore alias of the one AES key shared by the token and both phone slots; values saved
     * under one key cannot be decrypted with a different one.
     */
    private static final String ALIAS = "central_crm_user_session_v1";
    /**
     * References to the app's other modules, all left null; no method in this class reads them,
     * since the native methods reach Android through BA.applicationContext.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public ma _ma = null;
    public mycod _mycod = null;
    public sahifehshow _sahifehshow = null;
    public wether _wether = null;
    public aduio_act _aduio_act = null;
    public quranpage _quranpage = null;
    public sahifehlist _sahifehlist = null;
    public tafsir _tafsir = null;
    public listtafsir _listtafsir = null;
    public salavatshomar _salavatshomar = null;
    public abjad _abjad = null;
    public act_matn _act_matn = null;
    public apphealthmonitor _apphealthmonitor = null;
    public apppreferences _apppreferences = null;
    public audiostorage _audiostorage = null;
    public azans _azans = null;
    public azanstinng _azanstinng = null;
    public clender _clender = null;
    public crmconfig _crmconfig = null;
    public donwloadall _donwloadall = null;
    public download_servis _download_servis = null;
    public estkharhe _estkharhe = null;
    public favoriteayehs _favoriteayehs = null;
    public firebasemessaging _firebasemessaging = null;
    public form_buy _form_buy = null;
    public khatme _khatme = null;
    public khatmeaddpage _khatmeaddpage = null;
    public listbookgrid _listbookgrid = null;
    public listbooks _listbooks = null;
    public listquranpage _listquranpage = null;
    public listsubject _listsubject = null;
    public loghtlist _loghtlist = null;
    public myreciver _myreciver = null;
    public namazghaza _namazghaza = null;
    public nazrgiftactivity _nazrgiftactivity = null;
    public note _note = null;
    public playbackground _playbackground = null;
    public playbackquranpage _playbackquranpage = null;
    public purchasephonelogin _purchasephonelogin = null;
    public qhablenam _qhablenam = null;
    public search _search = null;
    public send_problems _send_problems = null;
    public serviceazan _serviceazan = null;
    public setti _setti = null;
    public settingspage _settingspage = null;
    public showlinepage _showlinepage = null;
    public showpagetaha _showpagetaha = null;
    public showsubject _showsubject = null;
    public showtafsir _showtafsir = null;
    public starter _starter = null;
    public supportchatactivity _supportchatactivity = null;
    public supportfaqactivity _supportfaqactivity = null;
    public tabirkhub _tabirkhub = null;
    public viedos _viedos = null;
    public weather _weather = null;
    public widgetreciver _widgetreciver = null;
    public widgets _widgets = null;
    public wordsverse _wordsverse = null;
    public ziartashura_act _ziartashura_act = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Erases the stored token through clearTokenNative; the two phone slots are left in place.
     */
    public static String _clear(BA _ba) throws Exception
    {
        try {
            // The class is looked up by the runtime package name plus ".accountsessionstore", so
            // it is found through the reflection path rather than called directly.
            anywheresoftware.b4j.object.JavaObject svc = new anywheresoftware.b4j.object.JavaObject();
            svc.InitializeStatic(B4AApplication.getPackageName() + ".accountsessionstore");
            svc.RunMethod("clearTokenNative", (Object[]) null);


        } catch (Exception _error) {
            ((_ba.processBA == null) ? _ba : _ba.processBA).setLastException(_error);
            Common.LogImpl("829556742", "Secure session clear failed: "
                    + Common.LastException(_ba).getMessage(), 0);


        }
        // Always returns an empty string, whether or not the clear succeeded.
        return "";
    }

    /**
     * A code module has no instance to hand out, so this always throws.
     */
    public static Object getObject()
    {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * No process globals to set up; returns an empty string.
     */
    public static String _process_globals() throws Exception
    {


        return "";
    }

    /**
     * Returns the pending phone, or an empty string if nothing valid is stored or the call fails;
     * unlike the other wrappers, a failure here is not logged.
     */
    public static String _readpendingphone(BA _ba) throws Exception
    {
        try {
            anywheresoftware.b4j.object.JavaObject svc = new anywheresoftware.b4j.object.JavaObject();
            svc.InitializeStatic(B4AApplication.getPackageName() + ".accountsessionstore");
            Object result = svc.RunMethod("readPendingPhoneNative", (Object[]) null);


            // A null from the reflective call is mapped to an empty string, so callers only need
            // to test for an empty result.
            return result == null ? "" : BA.ObjectToString(result);


        } catch (Exception _error) {
            ((_ba.processBA == null) ? _ba : _ba.processBA).setLastException(_error);
            return "";
        }
    }

    /**
     * Same flow as _readpendingphone for the confirmed phone slot, but it logs the failure before
     * returning an empty string.
     */
    public static String _readphone(BA _ba) throws Exception
    {
        try {
            anywheresoftware.b4j.object.JavaObject svc = new anywheresoftware.b4j.object.JavaObject();
            svc.InitializeStatic(B4AApplication.getPackageName() + ".accountsessionstore");
            Object result = svc.RunMethod("readPhoneNative", (Object[]) null);


            return result == null ? "" : BA.ObjectToString(result);


        } catch (Exception _error) {
            ((_ba.processBA == null) ? _ba : _ba.processBA).setLastException(_error);
            Common.LogImpl("829360136", "Secure phone read failed: "
                    + Common.LastException(_ba).getMessage(), 0);


            return "";
        }
    }

    /**
     * Returns the decrypted token, or an empty string if it is missing, rejected or unreadable.
     */
    public static String _readtoken(BA _ba) throws Exception
    {
        try {
            anywheresoftware.b4j.object.JavaObject svc = new anywheresoftware.b4j.object.JavaObject();
            svc.InitializeStatic(B4AApplication.getPackageName() + ".accountsessionstore");
            Object result = svc.RunMethod("readTokenNative", (Object[]) null);


            return result == null ? "" : BA.ObjectToString(result);


        } catch (Exception _error) {
            ((_ba.processBA == null) ? _ba : _ba.processBA).setLastException(_error);
            Common.LogImpl("829229064", "Secure session read failed: "
                    + Common.LastException(_ba).getMessage(), 0);


            return "";
        }
    }

    /**
     * Returns the Boolean from savePendingPhoneNative; false means a badly formatted number, an
     * encryption failure or a reflection error.
     */
    public static boolean _savependingphone(BA _ba, String _phone) throws Exception
    {
        try {
            anywheresoftware.b4j.object.JavaObject svc = new anywheresoftware.b4j.object.JavaObject();
            svc.InitializeStatic(B4AApplication.getPackageName() + ".accountsessionstore");
            Object result = svc.RunMethod("savePendingPhoneNative", new Object[]{_phone});


            // The native method returns a boxed boolean, which ObjectToBoolean unwraps.
            return BA.ObjectToBoolean(result);


        } catch (Exception _error) {
            ((_ba.processBA == null) ? _ba : _ba.processBA).setLastException(_error);
            Common.LogImpl("829425670", "Secure pending phone save failed: "
                    + Common.LastException(_ba).getMessage(), 0);


            return false;
        }
    }

    /**
     * Stores the confirmed phone; it uses the same format rule as the pending slot but a different
     * key pair.
     */
    public static boolean _savephone(BA _ba, String _phone) throws Exception
    {
        try {
            anywheresoftware.b4j.object.JavaObject svc = new anywheresoftware.b4j.object.JavaObject();
            svc.InitializeStatic(B4AApplication.getPackageName() + ".accountsessionstore");
            Object result = svc.RunMethod("savePhoneNative", new Object[]{_phone});


            return BA.ObjectToBoolean(result);


        } catch (Exception _error) {
            ((_ba.processBA == null) ? _ba : _ba.processBA).setLastException(_error);
            Common.LogImpl("829294598", "Secure phone save failed: "
                    + Common.LastException(_ba).getMessage(), 0);


            return false;
        }
    }

    /**
     * Stores the token; a length outside 32..512 is rejected as false before anything is
     * encrypted.
     */
    public static boolean _savetoken(BA _ba, String _token) throws Exception
    {
        try {
            anywheresoftware.b4j.object.JavaObject svc = new anywheresoftware.b4j.object.JavaObject();
            svc.InitializeStatic(B4AApplication.getPackageName() + ".accountsessionstore");
            Object result = svc.RunMethod("saveTokenNative", new Object[]{_token});


            return BA.ObjectToBoolean(result);


        } catch (Exception _error) {
            ((_ba.processBA == null) ? _ba : _ba.processBA).setLastException(_error);
            Common.LogImpl("829163526", "Secure session save failed: "
                    + Common.LastException(_ba).getMessage(), 0);


            return false;
        }
    }

    /**
     * Returns the AES key under ALIAS, creating it on first use, so the first save makes the key
     * and later calls reuse it.
     */
    private static javax.crypto.SecretKey sessionKey() throws Exception
    {
        java.security.KeyStore ks = java.security.KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore must be loaded, with a null parameter, before aliases can be
        // queried.
        ks.load(null);

        if (ks.containsAlias(ALIAS)) {
            // Getting the entry with a null protection parameter works for keystore-backed keys,
            // whose material never leaves the keystore.
            return ((java.security.KeyStore.SecretKeyEntry) ks.getEntry(ALIAS, null)).getSecretKey();
        }

        javax.crypto.KeyGenerator generator =
                javax.crypto.KeyGenerator.getInstance(
                        android.security.keystore.KeyProperties.KEY_ALGORITHM_AES,
                        "AndroidKeyStore"
                );

        // The key is limited to GCM with no padding and requires randomized encryption, so callers
        // cannot supply their own IV when encrypting; the keystore generates one.
        generator.init(
                new android.security.keystore.KeyGenParameterSpec.Builder(
                        ALIAS,
                        android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
                                | android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                )
                        .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(
                                android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE
                        )
                        .setRandomizedEncryptionRequired(true)
                        .build()
        );

        return generator.generateKey();
    }

    public static boolean saveTokenNative(String token) {
        // Bounds are inclusive: a 32-character token is accepted, and a 31- or 513-character one
        // returns false without touching storage.
        if (token == null || token.length() < 32 || token.length() > 512) {
            return false;
        }

        // The token uses the plain "iv"/"value" key names, which clearTokenNative removes.
        return saveEncrypted("iv", "value", token);
    }

    /**
     * Encrypts plainText as UTF-8 and writes the IV and ciphertext as Base64 (NO_WRAP) under the
     * two given keys; returns false on any exception, leaving the earlier pair unchanged.
     */
    private static boolean saveEncrypted(String ivKey, String valueKey, String plainText) {
        try {
            javax.crypto.Cipher cipher =
                    javax.crypto.Cipher.getInstance(
                            "AES/GCM/NoPadding"
                    );

            // No IV is passed, so the provider makes a fresh one for each save; it is read back
            // with getIV and must be stored, or the value cannot be decrypted.
            cipher.init(
                    javax.crypto.Cipher.ENCRYPT_MODE,
                    sessionKey()
            );

            byte[] encrypted = cipher.doFinal(
                    plainText.getBytes(
                            java.nio.charset.StandardCharsets.UTF_8
                    )
            );

            // Both strings go into one editor, so they are committed together; apply() writes
            // asynchronously, so true is returned before the disk write finishes.
            anywheresoftware.b4a.BA.applicationContext
                    .getSharedPreferences(
                            STORE,
                            android.content.Context.MODE_PRIVATE
                    )
                    .edit()
                    .putString(
                            ivKey,
                            android.util.Base64.encodeToString(
                                    cipher.getIV(),
                                    android.util.Base64.NO_WRAP
                            )
                    )
                    .putString(
                            valueKey,
                            android.util.Base64.encodeToString(
                                    encrypted,
                                    android.util.Base64.NO_WRAP
                            )
                    )
                    .apply();

            return true;

        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Reads the token slot; any decryption failure also deletes it.
     */
    public static String readTokenNative() {
        return readEncrypted("iv", "value");
    }

    /**
     * Reverses saveEncrypted for one key pair; it returns an empty string if either entry is
     * missing, and deletes the pair if decryption fails.
     */
    private static String readEncrypted(String ivKey, String valueKey) {
        android.content.SharedPreferences preferences =
                anywheresoftware.b4a.BA.applicationContext
                        .getSharedPreferences(
                                STORE,
                                android.content.Context.MODE_PRIVATE
                        );

        String ivText = preferences.getString(ivKey, "");

        String encryptedText =
                preferences.getString(valueKey, "");

        // If only one half of a pair is present, decryption is impossible, so this returns early
        // without deleting anything.
        if (ivText.length() == 0 || encryptedText.length() == 0) {
            return "";
        }

        try {
            javax.crypto.Cipher cipher =
                    javax.crypto.Cipher.getInstance(
                            "AES/GCM/NoPadding"
                    );

            // The 128-bit tag length and the stored IV must match what encryption used, or doFinal
            // fails authentication.
            cipher.init(
                    javax.crypto.Cipher.DECRYPT_MODE,
                    sessionKey(),
                    new javax.crypto.spec.GCMParameterSpec(
                            128,
                            android.util.Base64.decode(
                                    ivText,
                                    android.util.Base64.NO_WRAP
                            )
                    )
            );

            // GCM checks the tag here, so altered ciphertext, a wrong IV or a replaced key throws
            // instead of returning garbage.
            byte[] plain =
                    cipher.doFinal(
                            android.util.Base64.decode(
                                    encryptedText,
                                    android.util.Base64.NO_WRAP
                            )
                    );

            return new String(
                    plain,
                    java.nio.charset.StandardCharsets.UTF_8
            );

        } catch (Exception exception) {
            // Any failure, including bad Base64, a lost key or a tag mismatch, removes the pair,
            // so the next read finds nothing and returns an empty string.
            preferences.edit()
                    .remove(ivKey)
                    .remove(valueKey)
                    .apply();

            return "";
        }
    }

    public static boolean savePhoneNative(String phone) {

        // Accepts exactly 11 digits beginning with "09", for example "09123456789"; "9123456789"
        // or "0912345678a" returns false.
        if (phone == null || !phone.matches("^09[0-9]{9}$")) {
            return false;
        }

        return saveEncrypted(
                "phone_iv",
                "phone_value",
                phone
        );
    }

    public static String readPhoneNative() {

        // An empty string from readEncrypted fails the pattern and is returned as an empty string.
        String phone = readEncrypted(
                "phone_iv",
                "phone_value"
        );

        // The decrypted value is checked again, and a value that doesn't match is returned as an
        // empty string, but unlike a decryption failure it is not deleted.
        return phone.matches("^09[0-9]{9}$")
                ? phone
                : "";
    }

    /**
     * Same validation as savePhoneNative, but it writes the pending key pair, so a pending number
     * and a confirmed one can both be stored.
     */
    public static boolean savePendingPhoneNative(String phone) {

        if (phone == null || !phone.matches("^09[0-9]{9}$")) {
            return false;
        }

        return saveEncrypted(
                "pending_phone_iv",
                "pending_phone_value",
                phone
        );
    }

    /**
     * Reads and checks the pending slot the same way readPhoneNative checks the confirmed one.
     */
    public static String readPendingPhoneNative() {

        String phone = readEncrypted(
                "pending_phone_iv",
                "pending_phone_value"
        );

        return phone.matches("^09[0-9]{9}$")
                ? phone
                : "";
    }

    /**
     * Removes only the token pair; apply() returns before the removal reaches disk, and the key in
     * the Keystore is left intact.
     */
    public static void clearTokenNative() {
        anywheresoftware.b4a.BA.applicationContext
                .getSharedPreferences(
                        STORE,
                        android.content.Context.MODE_PRIVATE
                )
                .edit()
                .remove("iv")
                .remove("value")
                .apply();
    }
}
