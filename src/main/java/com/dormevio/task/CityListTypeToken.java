/*
 * Gson TypeToken subclass that captures the generic List<SelectableItem> type for CityListTask's
 * parsing.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.SelectableItem;

import java.util.List;

@SuppressWarnings("serial")
class CityListTypeToken extends TypeToken<List<SelectableItem>> {
    final CityListTask owner;

    CityListTypeToken(CityListTask owner) {
        this.owner = owner;
    }
}
