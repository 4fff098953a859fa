/* Stand-in for the smartpen platform: receives what the handwriting engine recognises. */
package com.belravan.event;

public interface HWRListener {
    void hwrResult(long timestamp, String result);

    void hwrUserPause(long timestamp, String result);

    void hwrCrossingOut(long timestamp, String result);

    void hwrError(long timestamp, String errorString);
}
