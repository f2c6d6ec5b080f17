/*
 * Gson type token for PublishResult2, used by DetailFetchTask to decode the data object.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.PublishResult2;

class DetailTypeToken2 extends TypeToken<PublishResult2> {
    final DetailFetchTask owner;

    DetailTypeToken2(DetailFetchTask task) {
        owner = task;
    }
}
