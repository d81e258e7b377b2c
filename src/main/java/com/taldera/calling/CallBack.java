/*
 * Generic result callback: onSuccess delivers the data, and onFail delivers an error code and
 * message.
 */
package com.taldera.calling;

public interface CallBack<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}
