/*
 * Gson type token that lets ItemFetchTask decode its data object into PublishResult2.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.PublishResult2;

class ItemTypeToken extends TypeToken<PublishResult2> {
    final ItemFetchTask owner;

    ItemTypeToken(ItemFetchTask task) {
        owner = task;
    }
}
