package cm.lib.core.contract;

public interface HttpResponse {
    /** The response bytes (same as getBuffer). */
    byte[] getBody();

    byte[] getBuffer();

    String getMessage();

    /**
     * What counts as success is up to the implementation.
     */
    boolean isSuccess();
}
