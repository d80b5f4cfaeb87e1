/*
 * Encrypts and decrypts strings with an RSA public key given as Base64 X.509 bytes, using PKCS#1
 * v1.5 padding. Text is handled as UTF-8 and ciphertext travels as Base64. Each call parses the
 * key afresh through getPublicKey.
 */
package cn.galrolio.eluxe.client.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加解密，公钥为 Base64 编码的 X.509 格式；公钥无效（如为空）时抛出异常
 */
public class RsaCryptUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 公钥加密，返回 Base64 密文
     */
    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKey));
        // A single doFinal handles the whole input, so the UTF-8 bytes must fit in one RSA block:
        // the key size in bytes minus 11, e.g. 117 for a 1024-bit key. NO_WRAP keeps the Base64
        // output on one line.
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * 公钥解密（服务端私钥加密的 Base64 密文）
     */
    public static String decryptByPublicKey(String data, String publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getPublicKey(publicKey));
        // DEFAULT decoding accepts ciphertext that contains line breaks, so output wrapped by
        // other encoders still decodes.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }

    private static PublicKey getPublicKey(String publicKey) throws Exception {
        // Bad Base64 in the key throws IllegalArgumentException here, before the key spec is
        // built.
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }
}
