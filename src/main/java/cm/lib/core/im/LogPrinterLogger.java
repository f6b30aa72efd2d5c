package cm.lib.core.im;

import cm.lib.core.contract.Logger;

/** The Logger component, printed through the app's log printer. */
public class LogPrinterLogger implements Logger {
    @Override
    public void log(String message) {
        // Hands the message on unchanged to the app's log printer.
        com.alvanex.Logger.log(message);
    }
}
