/*
 * Gson type token for ArrayList<BusinessCardContact>, so contact arrays decode to typed elements.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import com.dormevio.model.BusinessCardContact;

class ActivitySummaryContactTypeToken extends TypeToken<ArrayList<BusinessCardContact>>{
	
}
