/*
 * Gives Gson the ShareConfig target type through this subclass's generic superclass, and keeps the
 * creating task.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.ShareConfig;

class ShareConfigTypeToken extends TypeToken<ShareConfig> {
    final ShareConfigTask task;

    ShareConfigTypeToken(ShareConfigTask task) {
        super();
        this.task = task;
    }
}
