package cm.lib.core.contract;

public interface Logger extends Component {
    /**
     * Writes one message to the log; LogPrinterLogger is the implementation here.
     */
    void log(String message);
}
