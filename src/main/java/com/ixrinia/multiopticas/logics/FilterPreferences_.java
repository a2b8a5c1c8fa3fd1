/*
 * Reads and writes the filter settings in the private SharedPreferences file "FilterPreferences".
 * Field methods on the outer class return typed accessors with defaults of "" for the four ids and
 * false for sun and fit. edit() returns an editor whose same-named fields set values and hand back
 * the editor for chaining. Keys must match between reader and editor, e.g. "genderId" in both.
 */
package com.ixrinia.multiopticas.logics;

import android.content.Context;
import android.content.SharedPreferences;

import com.googlecode.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import com.googlecode.androidannotations.api.sharedpreferences.BooleanPrefField;
import com.googlecode.androidannotations.api.sharedpreferences.EditorHelper;
import com.googlecode.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefEditorField;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefField;

public final class FilterPreferences_
		extends SharedPreferencesHelper {

	public FilterPreferences_(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		super(context.getSharedPreferences("FilterPreferences", Context.MODE_PRIVATE));
	}

	public FilterPreferencesEditor_ edit() {
		return new FilterPreferencesEditor_(getSharedPreferences());
	}

	public StringPrefField genderId() {
		// The empty default matches FilterLogics, which skips any filter whose id is null or
		// empty.
		return stringField("genderId", "");
	}

	public StringPrefField materialId() {
		return stringField("materialId", "");
	}

	public StringPrefField ageId() {
		return stringField("ageId", "");
	}

	public StringPrefField colorId() {
		return stringField("colorId", "");
	}

	public BooleanPrefField sun() {
		// A false default leaves the SOL and RX frame-type checks in FilterLogics switched off.
		return booleanField("sun", false);
	}

	public BooleanPrefField fit() {
		return booleanField("fit", false);
	}

	/**
	 * Bound to the same SharedPreferences instance as the reader. Its constructor is
	 * package-private, so editors are obtained through edit().
	 */
	public static final class FilterPreferencesEditor_
			extends EditorHelper<FilterPreferencesEditor_> {

		FilterPreferencesEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		public StringPrefEditorField<FilterPreferencesEditor_> genderId() {
			return stringField("genderId");
		}

		public StringPrefEditorField<FilterPreferencesEditor_> materialId() {
			return stringField("materialId");
		}

		public StringPrefEditorField<FilterPreferencesEditor_> ageId() {
			return stringField("ageId");
		}

		public StringPrefEditorField<FilterPreferencesEditor_> colorId() {
			return stringField("colorId");
		}

		public BooleanPrefEditorField<FilterPreferencesEditor_> sun() {
			return booleanField("sun");
		}

		public BooleanPrefEditorField<FilterPreferencesEditor_> fit() {
			return booleanField("fit");
		}
	}
}
