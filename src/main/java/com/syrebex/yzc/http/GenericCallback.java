/*
 * Turns a response into an object with Gson and posts it on the default EventBus. The superclass's
 * parse step fills responseData, then either the whole object or the string under dataKey is
 * deserialized. It targets dataClass by default, or, when useTypeToken is set, the first type
 * argument of the runtime class's generic superclass.
 */
package com.syrebex.yzc.http;

import com.syrebex.yzc.util.StringUtils;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GenericCallback<T> extends BaseCallback {

    /**
     * Gson target used only when useTypeToken is false.
     */
    private Class dataClass;

    /**
     * When null or empty, the whole responseData is parsed; otherwise only the string value stored
     * under this key.
     */
    private String dataKey;

    /**
     * Requires an anonymous subclass such as new GenericCallback<List<Foo>>(...){} so the
     * superclass carries a ParameterizedType to cast.
     */
    private boolean useTypeToken;

    public GenericCallback(Class dataClass) {
        this(dataClass, null, false);
    }

    public GenericCallback(Class dataClass, String dataKey) {
        this(dataClass, dataKey, false);
    }

    public GenericCallback(Class dataClass, String dataKey, boolean useTypeToken) {
        super();
        this.dataClass = dataClass;
        this.dataKey = dataKey;
        this.useTypeToken = useTypeToken;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        // Must run first: it fills responseData, which both branches read.
        super.parseNetworkResponse(response, id);
        Gson gson = new Gson();
        Object result;
        if (useTypeToken) {
            result = gson.fromJson(StringUtils.isEmpty(dataKey) ? responseData.toString()
                    : responseData.optString(dataKey), ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        } else {
            result = gson.fromJson(StringUtils.isEmpty(dataKey) ? responseData.toString() :
                    responseData.optString(dataKey), dataClass);
        }
        return result;
    }

    @Override
    public void onResponse(Object response, int id) {
        // Subscribers receive whatever Gson produced, including null when the input text is empty.
        EventBus.getDefault().post(response);
    }
}
