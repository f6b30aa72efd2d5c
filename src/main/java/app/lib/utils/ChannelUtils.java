/*
 * Reads a short UTF-8 string appended to the end of the installed package file, and returns an
 * empty string whenever that trailer is absent or cannot be read. readChannel opens the file at
 * the path from getApkPath and checks the last bytes against a fixed marker with matchesMagic. It
 * then reads a two-byte little-endian length just before the marker, and the string bytes just
 * before that length.
 */
package app.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChannelUtils {

    /**
     * Marker expected as the final bytes of the file; its length also sets the buffer size and
     * every offset computed in readChannel.
     */
    final static byte[] magicBytes = {108, 116, 108, 111, 118, 101, 122, 104};

    public static String readChannel(Context context) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(new File(getApkPath(context)), "r");
            long fileLength = randomAccessFile.length();
            byte[] magicBuffer = new byte[magicBytes.length];
            // Trailer layout from the end is marker, then length, then data; in a 1000-byte file
            // the marker occupies offsets 992 to 999.
            randomAccessFile.seek(fileLength - magicBuffer.length);
            randomAccessFile.readFully(magicBuffer);
            if (!matchesMagic(magicBuffer)) {
                return "";
            }
            // The length field sits two bytes before the marker, at offsets 990 to 991 in the
            // 1000-byte example.
            long channelLengthOffset = fileLength - magicBuffer.length - 2;
            randomAccessFile.seek(channelLengthOffset);
            short channelLength = readLittleEndianShort(randomAccessFile);
            // The length is a signed short, so a stored value above 32767 reads as negative and is
            // rejected here along with zero.
            if (channelLength <= 0) {
                return "";
            }
            // The string ends where the length field starts, so a length of 10 puts the data at
            // offsets 980 to 989.
            long channelDataOffset = channelLengthOffset - channelLength;
            randomAccessFile.seek(channelDataOffset);
            byte[] channelBytes = new byte[channelLength];
            randomAccessFile.readFully(channelBytes);
            return new String(channelBytes, "UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean matchesMagic(byte[] magicBuffer) {
        if (magicBuffer.length != magicBytes.length) {
            return false;
        }
        for (int i = 0; i < magicBytes.length; i++) {
            if (magicBuffer[i] != magicBytes[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the installed package path from the application info, or null if the info is missing
     * or the lookup throws.
     */
    private static String getApkPath(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            return appInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads exactly two bytes and combines them low byte first, so the bytes 0x0A, 0x00 give 10.
     */
    private static short readLittleEndianShort(DataInput input) throws IOException {
        byte[] bytes = new byte[2];
        input.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

}
