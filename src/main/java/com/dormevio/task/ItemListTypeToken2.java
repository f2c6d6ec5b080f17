/*
 * Gson type token for List<Contact>, keeping the element type at runtime.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.dormevio.model.Contact;

class ItemListTypeToken2 extends TypeToken<List<Contact>>{
	
}
