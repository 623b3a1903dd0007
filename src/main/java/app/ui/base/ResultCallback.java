/*
 * Async result callback: onSuccess receives the data, and onFail receives a code and a message.
 */
package app.ui.base;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onFail(int code, String msg);
}
