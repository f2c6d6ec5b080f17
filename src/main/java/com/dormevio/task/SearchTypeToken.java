/*
 * Gives Gson the LoginToken type for SearchTask2's parse, and keeps a reference to that task.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.LoginToken;

class SearchTypeToken extends TypeToken<LoginToken> {
    final SearchTask2 task;
    
    SearchTypeToken(SearchTask2 task) {
        super();
        this.task = task;
    }
}
