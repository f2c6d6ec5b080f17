/*
 * Subclassing Gson's TypeToken keeps List<Category> available at runtime, so TopicListFetchTask
 * can decode the list array.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.Category;

import java.util.List;

class TopicListTypeToken extends TypeToken<List<Category>> {
    final TopicListFetchTask owner;

    TopicListTypeToken(TopicListFetchTask task) {
        owner = task;
    }
}
