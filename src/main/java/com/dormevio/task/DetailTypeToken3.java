/*
 * Gives Gson the ImageUrl type for SingleDetailTask's parse, and keeps a reference to that task.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.ImageUrl;

class DetailTypeToken3 extends TypeToken<ImageUrl> {
    final SingleDetailTask task;
    
   DetailTypeToken3(SingleDetailTask task) {
        super();
        this.task = task;
    }
    
}
