// Stand-in for the licensing library's AESObfuscator: AES/CBC encryption of stored values with a key
// derived (PBKDF2) from the application id and device id, so data is only readable on the same device.
package com.android.vending.licensing;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESObfuscator {
    private static final String HEADER = "app.DALVELIA.AESObfuscator-1|";
    private static final byte[] IV = {
        17, 101, -40, 3, 88, -7, 64, 29, -120, 45, 9, -66, 72, 13, -99, 50
    };

    private final SecretKey secret;

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        try {
            // The key comes from PBKDF2WithHmacSHA1, unlike the licensing library's
            // PBEWITHSHAAND256BITAES-CBC-BC key factory, so the same inputs give a different key.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            PBEKeySpec spec = new PBEKeySpec((applicationId + deviceId).toCharArray(), salt, 1024, 256);
            secret = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    public String obfuscate(String original, String key) {
        if (original == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(IV));
            byte[] plain = (HEADER + key + original).getBytes(StandardCharsets.UTF_8);
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    public String unobfuscate(String obfuscated, String key) throws ValidationException {
        if (obfuscated == null) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.getDecoder().decode(obfuscated);
        } catch (IllegalArgumentException e) {
            throw new ValidationException(e.getMessage() + ":" + obfuscated);
        }
        String result;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(IV));
            result = new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new ValidationException(e.getMessage() + ":" + obfuscated);
        }
        String prefix = HEADER + key;
        if (!result.startsWith(prefix)) {
            throw new ValidationException("Header not found (invalid data or key):" + obfuscated);
        }
        return result.substring(prefix.length());
    }
}
