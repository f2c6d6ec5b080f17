/*
 * Gson TypeToken subclass that gives ItemDetailTask the runtime type LinkUrl for parsing.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.LinkUrl;

@SuppressWarnings("serial")
class ItemDetailTypeToken extends TypeToken<LinkUrl> {
    final ItemDetailTask owner;

    ItemDetailTypeToken(ItemDetailTask owner) {
        this.owner = owner;
    }
}
