/*
 * Declares six filter settings for an annotation-generated shared-preferences wrapper: four string
 * ids that default to empty and two flags that default to false.
 */
package com.ixrinia.multiopticas.logics;

import com.googlecode.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import com.googlecode.androidannotations.annotations.sharedpreferences.DefaultString;
import com.googlecode.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * With UNIQUE scope the generated class opens a store named after this interface.
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface FilterPreferences {

    @DefaultString("")
    String genderId();

    @DefaultString("")
    String materialId();

    @DefaultString("")
    String ageId();

    @DefaultString("")
    String colorId();

    @DefaultBoolean(false)
    boolean sun();

    @DefaultBoolean(false)
    boolean fit();
}
