/*
 * Gson TypeToken subclass that gives ShareConfigTask2 the runtime type PublishResult for parsing.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.PublishResult;

@SuppressWarnings("serial")
class ShareConfigTypeToken2 extends TypeToken<PublishResult>{
   final ShareConfigTask2 owner;

   ShareConfigTypeToken2(ShareConfigTask2 owner) {
       this.owner = owner;
   }
}
