/*
 * Gives Gson the BusinessCard2 target type through this subclass's generic superclass, and keeps
 * the creating task.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.BusinessCard2;

class CardInfoTypeToken extends TypeToken<BusinessCard2> {
    final CardInfoTask task;

    CardInfoTypeToken(CardInfoTask task) {
        super();
        this.task = task;
    }
}
