// Small replacement of com.zhy.http.okhttp (not served), written for this app's calls: what a request reports back,
// on the main thread. parseNetworkResponse turns the response into the result, off the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    /** progress: 0..1 of total bytes (total is -1 when the length is unknown) */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
