/*
 * Converts one step between JSON and StepDTO through a shared instance: create reads each present,
 * non-null key and hands distance and duration to TextValueDAO, the two locations to CoordDAO and
 * the polyline to PolyLineDAO, and serialize writes non-null fields back under the same keys
 * through the same DAOs. Any field may be left unset, and a missing key never throws.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.StepDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps one step of a Google directions leg to StepDTO. Nested values are handed to TextValueDAO,
 * CoordDAO and PolyLineDAO.
 */
public final class StepDAO {

    private static final String CONSTANT_DISTANCE = "distance";
    private static final String CONSTANT_DURATION = "duration";
    private static final String CONSTANT_START_LOCATION = "start_location";
    private static final String CONSTANT_END_LOCATION = "end_location";
    private static final String CONSTANT_HTML_INSTRUCTIONS = "html_instructions";
    private static final String CONSTANT_POLYLINE = "polyline";

    private static StepDAO instance = new StepDAO();

    private StepDAO() {
        super();
    }

    public static StepDAO getInstance() {
        return instance;
    }

    public StepDTO create(JSONObject value) throws JSONException {

        StepDTO returnValue = new StepDTO();

        // Nested values are cast to JSONObject, so a distance given as text or as a number throws
        // ClassCastException.
        if (value.has(CONSTANT_DISTANCE) && !value.get(CONSTANT_DISTANCE).toString().equals("null")) {
            returnValue.setDistance(TextValueDAO.getInstance().create((JSONObject) value.get(CONSTANT_DISTANCE)));
        }
        // Duration has the same shape as distance and is read by the same TextValueDAO.
        if (value.has(CONSTANT_DURATION) && !value.get(CONSTANT_DURATION).toString().equals("null")) {
            returnValue.setDuration(TextValueDAO.getInstance().create((JSONObject) value.get(CONSTANT_DURATION)));
        }
        if (value.has(CONSTANT_START_LOCATION) && !value.get(CONSTANT_START_LOCATION).toString().equals("null")) {
            // Start and end share CoordDAO; either may be set without the other.
            returnValue.setStartLocation(CoordDAO.getInstance().create((JSONObject) value.get(CONSTANT_START_LOCATION)));
        }
        if (value.has(CONSTANT_END_LOCATION) && !value.get(CONSTANT_END_LOCATION).toString().equals("null")) {
            returnValue.setEndLocation(CoordDAO.getInstance().create((JSONObject) value.get(CONSTANT_END_LOCATION)));
        }
        if (value.has(CONSTANT_HTML_INSTRUCTIONS) && !value.get(CONSTANT_HTML_INSTRUCTIONS).toString().equals("null")) {
            // Instructions are kept as raw text, markup included; nothing here strips or renders
            // it.
            returnValue.setHtmlInstructions((String) value.get(CONSTANT_HTML_INSTRUCTIONS));
        }
        if (value.has(CONSTANT_POLYLINE) && !value.get(CONSTANT_POLYLINE).toString().equals("null")) {
            returnValue.setPolyline(PolyLineDAO.getInstance().create((JSONObject) value.get(CONSTANT_POLYLINE)));
        }

        return returnValue;
    }

    public JSONObject serialize(StepDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        // Each nested DTO becomes its own JSONObject, mirroring create's casts, so the output can
        // be read by create again; unset fields are left out rather than written as JSON null.
        if (object.getDistance() != null) {
            returnValue.put(CONSTANT_DISTANCE, TextValueDAO.getInstance().serialize(object.getDistance()));
        }
        if (object.getDuration() != null) {
            returnValue.put(CONSTANT_DURATION, TextValueDAO.getInstance().serialize(object.getDuration()));
        }
        if (object.getStartLocation() != null) {
            returnValue.put(CONSTANT_START_LOCATION, CoordDAO.getInstance().serialize(object.getStartLocation()));
        }
        if (object.getEndLocation() != null) {
            returnValue.put(CONSTANT_END_LOCATION, CoordDAO.getInstance().serialize(object.getEndLocation()));
        }
        if (object.getHtmlInstructions() != null) {
            returnValue.put(CONSTANT_HTML_INSTRUCTIONS, object.getHtmlInstructions());
        }
        if (object.getPolyline() != null) {
            returnValue.put(CONSTANT_POLYLINE, PolyLineDAO.getInstance().serialize(object.getPolyline()));
        }

        return returnValue;
    }

}
