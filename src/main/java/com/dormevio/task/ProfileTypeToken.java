/*
 * Gives Gson the OrderModel target type through this subclass's generic superclass, and keeps the
 * creating task.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.OrderModel;

class ProfileTypeToken extends TypeToken<OrderModel> {
    final ProfileTask task;

    ProfileTypeToken(ProfileTask task) {
        super();
        this.task = task;
    }
}
