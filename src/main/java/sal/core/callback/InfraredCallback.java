package sal.core.callback;

/**
 * Result of infrared learning.
 */
public interface InfraredCallback {

    /**
     * Failure carries an int status code; success carries the learned code as bytes.
     */
    void onInfraredLearnedFailed(int code);

    void onInfraredLearnedSuccess(byte[] code);
}
