/*
 * Gives Gson the PageModel target type through this subclass's generic superclass, and keeps the
 * creating task.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.PageModel;

class SettingTypeToken extends TypeToken<PageModel> {
    final SettingTask task;

    SettingTypeToken(SettingTask task) {
        super();
        this.task = task;
    }
}
