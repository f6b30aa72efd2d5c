/*
 * Converts bytes to standard Base64 text made of A–Z, a–z, 0–9, '+', '/' and '=' padding, and
 * converts such text back to bytes, using two lookup tables filled once by the static initializer.
 * Encoding maps every 3 input bytes to 4 characters and can put CRLF after every 76 output
 * characters. Decoding first keeps only alphabet characters and '=', then turns each group of 4
 * characters into up to 3 bytes. AesCipher and RsaCipher use it to carry ciphertext and keys as
 * text.
 */
package cm.lib.utils.crypto;

public class Base64
{
    /**
     * Written after each 76-character line, and after the final line, when encodeChunked is asked
     * to chunk.
     */
    static final byte[]   LINE_SEPARATOR    = "\r\n".getBytes();

    /**
     * Indexed by character code and gives that character's 6-bit value, or -1 for a character
     * outside the alphabet, '=' included.
     */
    private static byte[] DECODE_TABLE      = new byte[255];

    /**
     * Indexed by a 6-bit value from 0 to 63 and gives its alphabet character.
     */
    private static byte[] ENCODE_TABLE      = new byte[64];

    static
    {

        // DECODE_TABLE
        for (int i = 0; i < 255; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--)  {
            // Worked values from these loops: 'C' maps to 2, 'c' to 28 and '2' to 54.
            DECODE_TABLE[i] = (byte)(i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--)  {
            DECODE_TABLE[i] = (byte)(i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--)  {
            DECODE_TABLE[i] = (byte)(i - '0' + 52);
        }
        DECODE_TABLE['+'] = (byte)62;
        DECODE_TABLE['/'] = (byte)63;

        // ENCODE TABLE
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (byte)('A' + i);
        }
        for (int i = 0, j = 26; i <= 25; i++, j++)  {
            ENCODE_TABLE[j] = (byte)('a' + i);
        }
        for (int i = 0, j = 52; i <= 9; i++, j++)  {
            ENCODE_TABLE[j] = (byte)('0' + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';


    }

    public static byte[] encode(byte[] bytes) {
        return encodeChunked(bytes,false);
    }

    public static byte[] decode(byte[] bytes) {
        return decodeBytes(bytes);
    }

    /**
     * Only whole groups of 4 are decoded (temp of them), so characters left over past a multiple
     * of 4 are ignored.
     */
    public static byte[] decodeBytes(byte[] pArray) {
        byte[] in = stripNonBase64(pArray);

        if (in.length == 0) {
            return new byte[0];
        }

        int    temp    = in.length / 4;
        byte    c0, c1, c2, c3;
        byte    b0, b1, b2, b3;

        int    next = 0, index = 0;

        // drop the trailing '=' padding
        int    outLen = in.length;
        // Each 4-character group gives 3 bytes, so the output size is the count of non-pad
        // characters minus the group count: "TWE=" gives 3 - 1 = 2 bytes and "TWFu" gives 4 - 1 =
        // 3 bytes.
        while (in[outLen - 1] == '=') {
            outLen--;
            if (outLen == 0) {
                return new byte[0];
            }
        }

        byte[] out = new byte[outLen - temp];

        for (int quad = 0; quad < temp; quad++) {
            c0 = in[next++];
            c1 = in[next++];
            b0 = DECODE_TABLE[c0];
            b1 = DECODE_TABLE[c1];

            c2 = in[next++];
            c3 = in[next++];
            if ((c2 != '=') && (c3 != '=')) {
                b2 = DECODE_TABLE[c2];
                b3 = DECODE_TABLE[c3];

                // For "TWFu" the values are 19, 22, 5 and 46, giving (19<<2 | 22>>4) = 77 'M',
                // (6<<4 | 1) = 97 'a', and (5<<6 | 46) cut to a byte = 110 'n'.
                out[index] = (byte)(b0 << 2 | b1 >> 4);
                out[index + 1] = (byte)((b1 & 15) << 4 | (b2 >> 2) & 15);
                out[index + 2] = (byte)(b2 << 6 | b3);
            } else if (c2 == '=') {
                // Two pad characters, so the group holds only one byte, built from the first two
                // characters.
                out[index] = (byte)(b1 >> 4 | b0 << 2);
            } else if (c3 == '=') { // third char was not '='
                // One pad character, so the group holds two bytes and the fourth character is
                // unused.
                b2 = DECODE_TABLE[c2];
                out[index] = (byte)(b0 << 2 | b1 >> 4);
                out[index + 1] = (byte)((b1 & 15) << 4 | (b2 >> 2) & 15);
            }
            // Moves on by 3 even for a padded final group, which is safe because no group comes
            // after it.
            index += 3;
        }

        return out;
    }

    /**
     * Tests whether a byte is a Base64 alphabet character or the pad character '='.
     *
     * @param octet  The byte to be tested
     * @return  <code>true</code> if the byte is a Base64 alphabet character or '='; false, otherwise
     */
    private static boolean isBase64Byte(byte octet)
    {
        // '=' is tested first because DECODE_TABLE maps it to -1 and it must survive the strip
        // step.
        if ( octet == '=')
        {
            return true;
        }
        if ( DECODE_TABLE[octet] == -1 )
        {
            return false;
        }
        return true;
    }

    /**
     * This util method strips any bytes that are not valid Base64 alphabet chars such as newline characters.
     * The pad character '=' is retained.
     */
    static byte[] stripNonBase64(byte[] pArray)
    {
        // Copies each kept byte into a full-size scratch buffer, then trims it to len; "TW\r\nFu"
        // becomes "TWFu".
        byte[] ascii = new byte[pArray.length];
        int len = 0;
        for (int i = 0; i < pArray.length; i++)
        {
            if (isBase64Byte(pArray[i]))
            {
                ascii[len++] = pArray[i];
            }
        }
        byte[] result = new byte[len];
        System.arraycopy(ascii, 0, result, 0, len);
        return result;
    }

    /**
     * Encodes binary data using the base64 algorithm without chunking the output.
     *
     * @param pArray Array containing binary data to encode.
     * @return Base64 characters as a byte array.
     */
    public static byte[] encodeUnchunked(byte[] pArray)
    {
        return encodeChunked(pArray, false);
    }

    /**
     * Encodes binary data using the base64 algorithm, optionally chunking
     * the output into 76 character blocks.
     */
    public static byte[] encodeChunked(byte[] pArray, boolean isChunked)
    {
        //// length of data * 8bits=1byte
        int lengthDataBits = pArray.length * 8;

        /// 24bits = 3bytes
        int fewerThan24bits = lengthDataBits % 24;

        // fewerThan24bits is 0, 8 or 16; 5 input bytes are 40 bits, which gives one full group, a
        // 16-bit remainder and an output of 8 characters.
        int quadrupleCount = lengthDataBits / 24;

        int encodedDataLength = 0;
        if (fewerThan24bits != 0) {
            encodedDataLength = (quadrupleCount + 1) * 4;
        } else {
            encodedDataLength = quadrupleCount * 4;
        }

        int nbrChunks = 0;
        if (isChunked)
        {
            // Allows one separator per 76-character line, rounding up, so even a last line that is
            // not full ends with CRLF.
            nbrChunks = (LINE_SEPARATOR.length == 0 ? 0 : (int)Math.ceil((float)encodedDataLength / 76));
            encodedDataLength += nbrChunks * LINE_SEPARATOR.length;
        }

        byte[] encodedData = new byte[encodedDataLength];

        byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;

        int encodedIndex = 0;
        int counterChunk = 0;
        int nextChunkEnd = 76;

        for (int dataIndex = 0; dataIndex < quadrupleCount; dataIndex++)
        {
            int i   = dataIndex * 3;
            b1      = pArray[i];
            b2      = pArray[i + 1];
            b3      = pArray[i + 2];

            l       = (byte)(b2 & 15);
            k       = (byte)(b1 & 3);

            // A negative byte sign-extends when shifted, so the XOR clears the copied sign bits:
            // 0xFF >> 2 becomes 63 and not -1.
            byte val1 = ((b1 & -128) == 0 ) ? (byte)(b1 >> 2) : (byte)((b1) >> 2 ^ 192);
            byte val2 = ((b2 & -128) == 0) ? (byte)(b2 >> 4) : (byte)((b2) >> 4 ^ 240);
            byte val3 = ((b3 & -128) == 0) ? (byte)(b3 >> 6) : (byte)((b3) >> 6 ^ 252);

            // The four characters take the top 6 bits of b1, then b1's low 2 bits with b2's top 4,
            // then b2's low 4 bits with b3's top 2, and last b3's low 6 bits.
            encodedData[encodedIndex] =  ENCODE_TABLE[val1];
            encodedData[encodedIndex + 1] = ENCODE_TABLE[k << 4 | val2];
            encodedData[encodedIndex + 2] = ENCODE_TABLE[l << 2 | val3 ];
            encodedData[encodedIndex + 3] = ENCODE_TABLE[b3 & 63 ];

            encodedIndex += 4;

            // If we are chunking, let's put a chunk line separator down.
            if (isChunked && encodedIndex == nextChunkEnd)
            {
                System.arraycopy(LINE_SEPARATOR, 0, encodedData, encodedIndex, LINE_SEPARATOR.length);

                counterChunk++;
                // After n separators the next line ends at 76 * (n + 1) + n * separator length, so
                // after the first one it ends at 154.
                nextChunkEnd    = LINE_SEPARATOR.length * counterChunk + (counterChunk + 1) * 76;
                encodedIndex    += LINE_SEPARATOR.length;
            }
        }

        // encode the remaining 8 or 16 bits and pad with '='
        int    encodedIndexFirstTriplet = encodedIndex;
        int    dataIndexFinal = quadrupleCount * 3;
        // One leftover byte gives two characters plus "==", and two leftover bytes give three
        // characters plus "=".
        if (fewerThan24bits == 8)  {
            b1 = pArray[dataIndexFinal];
            k = (byte) (b1 & 3);
            byte val1 = ((b1 & -128)==0)?(byte)(b1 >> 2):(byte)((b1) >> 2 ^ 192);
            encodedData[encodedIndexFirstTriplet] = ENCODE_TABLE[val1];
            encodedData[encodedIndexFirstTriplet + 1] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndexFirstTriplet + 2] = '=';
            encodedData[encodedIndexFirstTriplet + 3] = '=';
        }  else if (fewerThan24bits == 16) {
            b1 = pArray[dataIndexFinal];
            b2 = pArray[dataIndexFinal + 1];

            l = (byte) ( b2 &  15);
            k = (byte) ( b1 & 3);

            byte val1 = ((b1 & -128)==0)?(byte)(b1 >> 2):(byte)((b1) >> 2 ^ 192);
            byte val2 = ((b2 & -128)==0)?(byte)(b2 >> 4):(byte)((b2) >> 4 ^ 240);

            encodedData[encodedIndexFirstTriplet] = ENCODE_TABLE[val1];
            encodedData[encodedIndexFirstTriplet + 1] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndexFirstTriplet + 2] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndexFirstTriplet + 3] = '=';
        }

        if (isChunked)
        {
            // we also add a separator to the end of the final chunk.
            if (counterChunk < nbrChunks)
            {
                // Writes the final CRLF into the last two slots when the loop did not already
                // place it at an exact line end.
                System.arraycopy(LINE_SEPARATOR,0,encodedData,encodedDataLength-LINE_SEPARATOR.length,LINE_SEPARATOR.length);
            }
        }
        return encodedData;
    }

}
