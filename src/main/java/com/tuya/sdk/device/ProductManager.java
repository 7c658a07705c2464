package com.tuya.sdk.device;

import com.tuya.smart.sdk.bean.ProductBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The products the cloud described, by product id (none for the account here).
 */
public class ProductManager {

    private static final ProductManager INSTANCE = new ProductManager();

    private final Map<String, ProductBean> products = new ConcurrentHashMap<>();

    public static ProductManager getInstance() {
        return INSTANCE;
    }

    /** The product, or null when the cloud described none with this id. */
    public ProductBean getProductBean(String productId) {
        // The null id is checked first, because ConcurrentHashMap throws on a null key.
        return productId == null ? null : products.get(productId);
    }
}
