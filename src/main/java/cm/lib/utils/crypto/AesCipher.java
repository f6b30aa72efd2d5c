/*
 * Encrypts and decrypts strings and byte arrays with AES in ECB mode with PKCS5 padding, and also
 * makes random 16-character tokens. The string methods turn text into UTF-8 bytes and pass them to
 * encryptBytes or decryptBytes. Ciphertext travels as unchunked text from the package's Base64
 * class, so decryptString reverses encryptString only when both get the same key. Every failure
 * except a token failure is rethrown as a RuntimeException.
 */
package cm.lib.utils.crypto;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
* 1.AesCipher
* create secure random token with 16 bytes
* ex) String token = AesCipher.randomToken();
* */
public class AesCipher {
    /**
     * Holds 72 characters, so each token character is one uniform pick among these 72.
     */
    private static String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789()!@#$%^&*";

    /**
     * Draws 16 indexes from SecureRandom and appends one ALPHABET character per index; any
     * exception gives an empty string instead of a token.
     */
    public static String randomToken() {
        try{
            StringBuilder sb = new StringBuilder();
            Random rnd = new SecureRandom();

            for (int i = 0; i < 16; i++) {
                //72 : length of string alphabet
                int k = rnd.nextInt(ALPHABET.length());
                // k runs from 0 to 71, so substring(k, k+1) is always exactly one character.
                sb.append(ALPHABET.substring(k, k+1));
            }

            return sb.toString();
        }catch (Exception e){
            return "";
        }
    }



    /**
     * The key must be 16 bytes once UTF-8 encoded, such as 16 ASCII characters; a key holding
     * multi-byte characters fails the length check in encryptBytes even with 16 characters.
     */
    public static String encryptString(String content, String key) {
        try {
            byte[] crypted = encryptBytes(content.getBytes("UTF-8"), key.getBytes("UTF-8"));
            // PKCS5 pads to whole 16-byte blocks, so 5 bytes of content give 16 bytes of
            // ciphertext and 24 Base64 characters with no line breaks.
            return new String(Base64.encodeUnchunked(crypted));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("encrypt fail!", e);
        }
    }

    public static byte[] encryptBytes(byte[] data, byte[] keyBytes)
    {
        Preconditions.requireNonEmpty(data, "data");
        Preconditions.requireNonEmpty(keyBytes, "key");

        int keyLen = keyBytes.length;
        // Only 16-byte keys pass, so this is AES-128; any other length throws before a cipher is
        // created.
        if (keyLen != 16) {
            throw new RuntimeException("Invalid AES key length (must be 16 bytes)");
        }

        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            key = new SecretKeySpec(key.getEncoded(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException("encrypt fail!", e);
        }
    }

    /**
     * Base64.decode drops any byte outside the Base64 alphabet first, so line breaks in the input
     * are tolerated.
     */
    public static String decryptString(String content, String key) {
        try {
            byte[] raw_content = Base64.decode(content.getBytes());
            byte[] decrypted = decryptBytes(raw_content, key.getBytes("UTF-8"));
            return new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("decrypt fail!", e);
        }
    }

    public static byte[] decryptBytes(byte[] data, byte[] keyBytes) {
        Preconditions.requireNonEmpty(data, "data");
        Preconditions.requireNonEmpty(keyBytes, "key");

        int keyLen = keyBytes.length;
        if (keyLen != 16) {
            throw new RuntimeException("Invalid AES key length (must be 16 bytes)");
        }

        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            key = new SecretKeySpec(key.getEncoded(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // doFinal strips the PKCS5 padding; a wrong key or damaged input usually gives bad
            // padding, which is rethrown as "decrypt fail!".
            byte[] decrypted = cipher.doFinal(data);
            return decrypted;
        } catch (Exception e) {
            throw new RuntimeException("decrypt fail!", e);
        }
    }
}
