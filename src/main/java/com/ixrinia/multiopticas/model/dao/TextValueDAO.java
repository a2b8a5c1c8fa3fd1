/*
 * Turns a JSON object with optional "text" and "value" keys into a TextValueDTO and back, through
 * one shared instance. create leaves a DTO field null when its key is missing or holds a null, and
 * serialize writes a key only for a non-null field. A round trip therefore keeps absent keys
 * absent, and callers can tread null as "not sent".
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.TextValueDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a Google {"text", "value"} pair (a leg's or step's distance or duration) to TextValueDTO.
 */
public final class TextValueDAO {

    private static final String CONSTANT_TEXT = "text";
    private static final String CONSTANT_VALUE = "value";

    /**
     * Built eagerly at class load. The class keeps no mutable state, so every caller can share
     * this one instance.
     */
    private static TextValueDAO instance = new TextValueDAO();

    private TextValueDAO() {
        super();
    }

    public static TextValueDAO getInstance() {
        return instance;
    }

    /**
     * The value may arrive as a number or as numeric text.
     */
    public TextValueDTO create(JSONObject value) throws JSONException {

        TextValueDTO returnValue = new TextValueDTO();

        // Comparing the printed form with "null" skips JSONObject.NULL, and also skips a string
        // whose content is exactly "null".
        if (value.has(CONSTANT_TEXT) && !value.get(CONSTANT_TEXT).toString().equals("null")) {
            // The cast expects a string, so a numeric "text" such as 12 throws ClassCastException.
            returnValue.setText((String) value.get(CONSTANT_TEXT));
        }
        if (value.has(CONSTANT_VALUE) && !value.get(CONSTANT_VALUE).toString().equals("null")) {
            // A string value such as "1200" is parsed to 1200. A non-numeric string throws
            // NumberFormatException.
            if (value.get(CONSTANT_VALUE).getClass() == String.class) {
                returnValue.setValue(Integer.parseInt((String) value.get(CONSTANT_VALUE)));
            } else {
                // Any non-string value is cast straight to Integer, so a decimal such as 1.5
                // throws ClassCastException instead of being rounded.
                returnValue.setValue((Integer) value.get(CONSTANT_VALUE));
            }
        }

        return returnValue;
    }

    public JSONObject serialize(TextValueDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        if (object.getText() != null) {
            returnValue.put(CONSTANT_TEXT, object.getText());
        }
        if (object.getValue() != null) {
            returnValue.put(CONSTANT_VALUE, object.getValue());
        }

        return returnValue;
    }

}
