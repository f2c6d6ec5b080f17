/*
 * Carries the generic List<BusinessCardContact> type to Gson, which a class literal cannot
 * express, and keeps the creating task.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.BusinessCardContact;

import java.util.List;

class PersonListTypeToken extends TypeToken<List<BusinessCardContact>> {
    final CompanyInfoTask task;

    PersonListTypeToken(CompanyInfoTask task) {
        super();
        this.task = task;
    }
}
