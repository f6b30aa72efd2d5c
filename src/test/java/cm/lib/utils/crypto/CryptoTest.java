package cm.lib.utils.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void aesRoundTripsAndRejectsBadKey() {
        String key = AesCipher.randomToken();
        // The token is 16 characters long. The 5-character "short" key below is rejected.
        assertEquals(16, key.length());
        // Mixing CJK and ASCII text makes the round trip cover multi-byte characters.
        String secret = AesCipher.encryptString("成语 idiom", key);
        assertNotEquals("成语 idiom", secret);
        assertEquals("成语 idiom", AesCipher.decryptString(secret, key));
        assertThrows(RuntimeException.class, () -> AesCipher.encryptString("x", "short"));
        // Empty input is refused with IllegalArgumentException, even with a valid key.
        assertThrows(IllegalArgumentException.class, () -> AesCipher.encryptBytes(new byte[0], key.getBytes()));
    }

    @Test
    public void rsaRoundTripsWithGeneratedKeysAndFailsQuietly() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Keys go in as Base64 of the JDK encodings: X.509 for the public key, PKCS#8 for the
        // private key.
        RsaCipher.setKeys(new String(Base64.encode(pair.getPublic().getEncoded())),
                new String(Base64.encode(pair.getPrivate().getEncoded())));
        String secret = RsaCipher.encrypt("token-42");
        assertEquals("token-42", RsaCipher.decrypt(secret));
        // A decrypt failure gives an empty string instead of an exception.
        assertEquals("", RsaCipher.decrypt("not base64 @@"));
        RsaCipher.setKeys("bad key", "");
        // An unparsable key makes encrypt return an empty string as well.
        assertEquals("", RsaCipher.encrypt("token-42"));
    }

    @Test
    public void base64MatchesTheJdkAndSkipsForeignBytes() {
        byte[] data = "hello, world?".getBytes(StandardCharsets.UTF_8);
        byte[] encoded = Base64.encode(data);
        // The output must match the JDK's standard encoder byte for byte, padding included. The 13
        // input bytes make four full groups plus one byte, so 20 characters ending in "==".
        assertArrayEquals(java.util.Base64.getEncoder().encode(data), encoded);
        assertArrayEquals(data, Base64.decode(encoded));
        // Bytes outside the alphabet are skipped, so "@@@" decodes to an empty array.
        assertArrayEquals(new byte[0], Base64.decode("@@@".getBytes()));
    }
}
