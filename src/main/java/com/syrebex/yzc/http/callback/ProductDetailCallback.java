/*
 * Builds a Product from the product-detail reply. Gson maps the "detailModel" string inside
 * "data", and the sibling values shouyiDesc, shouyiDescList, isLogin and fList are then copied
 * onto that Product. The result is posted on the default EventBus, or an empty Product if none was
 * built.
 */
package com.syrebex.yzc.http.callback;

import com.syrebex.yzc.http.BaseCallback;
import com.syrebex.yzc.model.DyDoc;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.model.ProductYield;
import com.syrebex.yzc.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailCallback extends BaseCallback{

    @Override
    public void onResponse(Object response, int id) {
        postProductDetail((Product) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseProductDetail(response, id);
    }

    /**
     * 获取产品详情响应结果
     * @param response
     * @param id
     * @return
     */
    public Product parseProductDetail(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // Every value is read from the "data" object. optString gives an empty string for a
        // missing key, and Gson.fromJson returns null for empty input, so absent parts arrive as
        // null and the checks below skip them.
        String shouyiDesc = json.optJSONObject("data").optString("shouyiDesc");
        Product product = new Gson().fromJson(json.optJSONObject("data").optString("detailModel"), Product.class);
        List<ProductYield> shouyiDescList = new Gson().fromJson(json.optJSONObject("data").optString("shouyiDescList"), new TypeToken<ArrayList<ProductYield>>() {
        }.getType());
        //更新数据
        byte isLogin = (byte) json.optJSONObject("data").optInt("isLogin",0);
        List<DyDoc> fList = new Gson().fromJson(json.optJSONObject("data").optString("fList"), new TypeToken<ArrayList<DyDoc>>() {
        }.getType());
        // An empty description is not copied, so the Product keeps whatever shouyiDesc value
        // detailModel supplied.
        if (!StringUtils.isEmpty(shouyiDesc) && null != product) {
            product.setShouyiDesc(shouyiDesc);
        }

        if (null != shouyiDescList && null != product) {
            product.setShouyiDescList(shouyiDescList);
        }

        // isLogin falls back to 0 when absent. The byte cast keeps only the low eight bits, so 1
        // stays 1 and 0 stays 0.
        if (null != product) {
            product.setIsLogin(isLogin);
        }

        if (null != product && null != fList) {
            product.setfList(fList);
        }

        return product;
    }

    public void postProductDetail(Product product, int id) {
        // A null product becomes a new Product, so subscribers always receive an event of this
        // type.
        if (null == product) {
            //未请求到数据 使用默认的空对象
            product = new Product();
        }
        EventBus.getDefault().post(product);
    }
}
