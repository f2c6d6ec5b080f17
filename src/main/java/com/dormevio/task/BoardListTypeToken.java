/*
 * Subclassing Gson's TypeToken keeps List<Board> available at runtime so Gson can decode board
 * arrays.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.Board;

import java.util.List;

class BoardListTypeToken extends TypeToken<List<Board>> {
    final RecordListTask3 owner;

    BoardListTypeToken(RecordListTask3 task) {
        owner = task;
    }
}
