/*
 * Encrypts and decrypts text with RSA and PKCS#1 padding, using Base64-encoded keys held in static
 * fields. setKeys must run first, because encrypt and decrypt parse the stored key string again on
 * every call. encrypt returns Base64 text that decrypt accepts. On any failure both print the
 * stack trace and return an empty string.
 */
package cm.lib.utils.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {
    /**
     * Shared by every caller in the process, and the last setKeys call replaces both keys.
     */
    private static String publicKey = "";
    private static String privateKey = "";

    public static void setKeys(String pub, String pri) {
        publicKey = pub;
        privateKey = pri;
    }

    /**
     * The key string is Base64 of an X.509 public-key encoding; "BC" asks for the Bouncy Castle
     * provider, and getInstance throws if that provider is not registered.
     */
    public static PublicKey parsePublicKey(String key) throws Exception {
        byte[] decoded= Base64.decodeBytes(key.getBytes());
        X509EncodedKeySpec spec = new X509EncodedKeySpec(decoded);
        KeyFactory factory = KeyFactory.getInstance("RSA", "BC");
        return factory.generatePublic(spec);
    }

    /**
     * Expects Base64 of a PKCS#8 private-key encoding and uses the same "BC" provider as the
     * public key.
     */
    public static PrivateKey parsePrivateKey(String key) throws Exception {
        byte[] decoded = Base64.decodeBytes(key.getBytes());
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(decoded);
        KeyFactory factory = KeyFactory.getInstance("RSA", "BC");

        return factory.generatePrivate(spec);
    }

    public static String encrypt(String data) {
        try {
            PublicKey pubkey = parsePublicKey(publicKey);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubkey);
            // PKCS#1 padding caps the input at the key size in bytes minus 11, which is 245 bytes
            // for a 2048-bit key; longer data throws, and encrypt then returns "".
            byte[] enc = cipher.doFinal(data.getBytes());
            return new String(Base64.encode(enc), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String data) {
        byte[] dec = new byte[0];
        try {
            PrivateKey pkey = parsePrivateKey(privateKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pkey);
            dec = cipher.doFinal(Base64.decodeBytes(data.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // dec stays empty if any step fails, so failure gives "" and not an exception.
        return new String(dec);
    }
}
