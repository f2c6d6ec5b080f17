/*
 * Gson TypeToken subclass that gives OrderInfoTask the runtime type OrderFee for parsing.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.OrderFee;

@SuppressWarnings("serial")
class OrderInfoTypeToken extends TypeToken<OrderFee> {
    final OrderInfoTask owner;

    OrderInfoTypeToken(OrderInfoTask owner) {
        this.owner = owner;
    }
}
