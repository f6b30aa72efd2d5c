/*
 * A single shared instance provides two system queries: reading an Android system property through
 * reflection, and running a command line in a new sh process to get its standard output as text.
 * Both return null on failure and do not throw. The instance lives in a holder class, so class
 * initialization creates it once, on the first getInstance call.
 */
package cm.lib.utils.system;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class SystemShell {
    private SystemShell() {}

    public static final SystemShell getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getSystemProperty(String key) {
        try {
            // Looked up by reflection, so code off Android, or any lookup or call error, gives
            // null.
            final Class<?> clazz = Class.forName("android.os.SystemProperties");
            final Method get = clazz.getMethod("get", String.class);
            final Object obj = get.invoke(null, key);
            return (obj != null) ? (String) obj : null;
        } catch (Throwable e) {
            return null;
        }
    }

    private static class InstanceHolder {
        private static final SystemShell INSTANCE = new SystemShell();
    }

    // Runs the command in a new sh process and returns its output, or null on failure.
    public String runShell(String cmd) {
        Process proc = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;

        try {
            proc = Runtime.getRuntime().exec("sh");
            out = new BufferedOutputStream(proc.getOutputStream());
            in = new BufferedInputStream(proc.getInputStream());

            // Sends stderr to /dev/null so the stream read below carries only the command's
            // standard output.
            out.write("exec 2>/dev/null\n".getBytes());
            out.write(cmd.getBytes());
            out.write('\n');
            out.flush();
            // Closing stdin gives sh end of input, so it exits after the command and readStream
            // can reach end of stream.
            out.close();

            // Output is read to the end before waitFor, so the process cannot stall on a full
            // output pipe while this thread waits.
            final String res = readStream(in);
            proc.waitFor();
            return res;
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try { in.close(); }
                catch (IOException e) { e.printStackTrace(); }
            }
            // The process is destroyed on every path; any exception falls through to the null
            // return below.
            if (proc != null) proc.destroy();
        }

        return null;
    }

    private static String readStream(BufferedInputStream inputStream) {
        if (inputStream == null)
            return "";

        // Reads in 512-byte chunks until read returns -1; a read error also ends the loop and
        // keeps the output gathered so far.
        final byte[] buf = new byte[SIZE_BUF];
        final StringBuilder sbOut = new StringBuilder();

        int bytesRead = 0;
        do {
            try {
                bytesRead = inputStream.read(buf);
                if (bytesRead > 0) {
                    final String strBuf = new String(buf, 0, bytesRead);
                    sbOut.append(strBuf);
                }
            } catch (Exception e) {
                bytesRead = -1;
                e.printStackTrace();
            }
        } while (bytesRead >= 0);

        return sbOut.toString();
    }

    private static final int SIZE_BUF = 512;
}
