// Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves: the
// callback a RequestCall drives. parseNetworkResponse runs on OkHttp's worker thread; onResponse
// and onError run on the main thread. Any exception thrown while parsing goes to onError.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
