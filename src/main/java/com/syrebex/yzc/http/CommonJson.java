/*
 * Generic envelope with one data field, serialized by Gson with a parameterized type built at run
 * time so that data keeps its concrete class.
 */
package com.syrebex.yzc.http;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CommonJson<T>  implements Serializable {
    private static final long serialVersionUID = -3648537646495208887L;
    /**
     *  data&#xff08;json &#x6570;&#x636e;&#xff09;
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Passing clazz builds CommonJson<clazz>; for example, with String.class the input
     * {"data":"x"} gives getData() equal to "x" rather than an untyped value.
     */
    public static  CommonJson fromJson(String json,Class clazz) {
        return new Gson().fromJson(json, type(CommonJson.class, clazz));
    }

     public  String toJson(Class<T> clazz) {
        return new Gson().toJson(this, type(CommonJson.class, clazz));
    }
    /**
     * Minimal ParameterizedType; the owner type is null because CommonJson is a top-level class.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }
            public Type[] getActualTypeArguments() {
                return args;
            }
            public Type getOwnerType() {
                return null;
            }
        };
    }

}
