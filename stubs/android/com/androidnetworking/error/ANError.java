// Stand-in for Fast Android Networking (com.androidnetworking.error.ANError): the real library cannot
// be had or run here. Written from how the app's code uses it.
package com.androidnetworking.error;

/**
 * Why a request failed: no connection (errorCode 0), an HTTP error status (with its body), or a
 * reply that could not be parsed.
 */
public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    public ANError(String errorDetail, int errorCode, String errorBody, Throwable cause) {
        super(errorDetail + (errorCode != 0 ? " (HTTP " + errorCode + ")" : ""), cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    @Override
    public String toString() {
        return "ANError{errorCode=" + errorCode + ", errorDetail=" + errorDetail
                + ", errorBody=" + errorBody + ", cause=" + getCause() + "}";
    }
}
