/*
 * Captures ArrayList<BusinessCardContact> for the Gson call that reads the contact array in
 * VoteDetailTask.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import com.dormevio.model.BusinessCardContact;

class VoteContactTypeToken extends TypeToken<ArrayList<BusinessCardContact>> {
	final VoteDetailTask task;

	VoteContactTypeToken(VoteDetailTask task) {
		this.task = task;
	}
}
