/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The 128-bit key is
 * generated once and kept in the app's private AES_KEY preferences. Each encryption draws a fresh
 * 16-byte IV and returns Base64 of the IV followed by the ciphertext, and decrypt splits that
 * layout back apart. Both methods therefore rely on the same 16-byte prefix and the same stored
 * key.
 */
package cn.tornerio.libs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.tornerio.libs.APP;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（PreferencesUtils 存储用）：AES/CBC/PKCS5Padding，结果为 Base64(随机 IV + 密文)。
 * 密钥在首次使用时随机生成，保存在应用私有的 AES_KEY 文件中。
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_PREFS = "AES_KEY";

    public static String encrypt(String content) throws Exception {
        // A fresh IV on every call means the same text encrypts to different output each time.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
        // Layout: bytes 0–15 hold the IV and the rest hold the ciphertext. Example: a 5-character
        // ASCII string pads to 16 cipher bytes, giving 32 bytes in total and 44 Base64 characters.
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(String content) throws Exception {
        byte[] data = Base64.decode(content, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 16 decoded bytes are read as the IV, and the rest is decrypted as ciphertext.
        cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), "UTF-8");
    }

    /**
     * Synchronized so two first-time callers cannot each create and store a different key.
     */
    private static synchronized SecretKeySpec getKey() {
        SharedPreferences preferences = APP.getApplication().getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
        String key = preferences.getString("key", null);
        if (key == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // commit writes synchronously, so the key is saved before any ciphertext made with it
            // is returned.
            preferences.edit().putString("key", key).commit();
        }
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }
}
