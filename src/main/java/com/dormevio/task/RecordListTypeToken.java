/*
 * Gson type token for List<LeaveMessage>, preserving the element type for deserialization.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.dormevio.model.LeaveMessage;

class RecordListTypeToken extends TypeToken<List<LeaveMessage>>{
	
}
