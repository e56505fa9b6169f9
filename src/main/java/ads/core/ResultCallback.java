/*
 * Callback that receives an integer code together with a result value.
 */
package ads.core;

public interface ResultCallback {
    void onResult(int code, Object value);
}
