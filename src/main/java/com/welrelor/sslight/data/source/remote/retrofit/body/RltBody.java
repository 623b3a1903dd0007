package com.welrelor.sslight.data.source.remote.retrofit.body;

/**
 * Common envelope of the server's JSON replies: a result code, a message and the payload.
 */
public class RltBody<T> {
    public int code = -1;
    public String msg;
    public T data;

    /**
     * The server reports success with code 0; any other code is a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
