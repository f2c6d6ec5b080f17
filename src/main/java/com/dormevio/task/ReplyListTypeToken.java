/*
 * Subclassing Gson's TypeToken keeps the List<BusinessCard> type at runtime, so ReplyListFetchTask
 * can decode arrays.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.BusinessCard;

import java.util.List;

class ReplyListTypeToken extends TypeToken<List<BusinessCard>> {
    final ReplyListFetchTask owner;

    ReplyListTypeToken(ReplyListFetchTask task) {
        owner = task;
    }
}
