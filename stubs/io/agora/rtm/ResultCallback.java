// Stand-in for Agora RTM (io.agora.rtm): see RtmClient.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
