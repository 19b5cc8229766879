package com.evralix.wpacgn.api;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Called on the main thread with the response and its parsed body, or with the failure.
 */
public interface ResponseCallback<T> {

    /**
     * data is null when the HTTP status is not successful.
     */
    void onResponse(Response response, T data);

    void onFailure(Call call, Exception e);
}
