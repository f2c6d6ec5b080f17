/*
 * Gson TypeToken subclass that gives ProductInfoTask the runtime type AlertSettingInfo for
 * parsing.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.AlertSettingInfo;

@SuppressWarnings("serial")
class ProductInfoTypeToken extends TypeToken<AlertSettingInfo> {
    final ProductInfoTask owner;

    ProductInfoTypeToken(ProductInfoTask owner) {
        this.owner = owner;
    }
}
