/*
 * Gson TypeToken subclass that gives ItemSummaryTask the runtime type NoticeCount for parsing.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.NoticeCount;

@SuppressWarnings("serial")
class ItemSummaryTypeToken extends TypeToken<NoticeCount> {
    final ItemSummaryTask owner;

    ItemSummaryTypeToken(ItemSummaryTask owner) {
        this.owner = owner;
    }
}
