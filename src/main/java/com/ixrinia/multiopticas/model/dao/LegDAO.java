/*
 * Converts between a leg JSON object and a LegDTO in both directions. create reads the two
 * addresses as strings. It hands distance and duration to TextValueDAO, the start and end
 * locations to CoordDAO, and each step to StepDAO. serialize sends the same fields back through
 * the same helper DAOs. The class keeps no per-call state, so callers can share its single,
 * eagerly built instance.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.CoordDTO;
import com.ixrinia.multiopticas.model.dto.LegDTO;
import com.ixrinia.multiopticas.model.dto.StepDTO;
import com.ixrinia.multiopticas.model.dto.TextValueDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAO: LegDAO.java
 * It is a DAO to a LegDTO object to overcome your serialize method and create
 */

public final class LegDAO {

    private static final String CONSTANT_DISTANCE = "distance";
    private static final String CONSTANT_DURATION = "duration";
    private static final String CONSTANT_END_ADDRESS = "end_address";
    private static final String CONSTANT_END_LOCATION = "end_location";
    private static final String CONSTANT_START_ADDRESS = "start_address";
    private static final String CONSTANT_START_LOCATION = "start_location";
    private static final String CONSTANT_STEPS = "steps";

    /**
     * Built when the class is initialised, and the private constructor keeps it the only instance
     * that getInstance returns.
     */
    private static LegDAO instance = new LegDAO();

    private LegDAO() {
        super();
    }

    public static LegDAO getInstance() {
        return instance;
    }

    /**
     * Each field is copied only when its key is present and its value does not print as "null", so
     * a JSON null and the string "null" both leave the DTO field at its default. Values are cast
     * without checks, so an address that is not a string, or a distance that is not an object,
     * throws ClassCastException.
     */
    public LegDTO create(JSONObject value) throws JSONException {

        LegDTO returnValue = new LegDTO();

        if (value.has(CONSTANT_END_ADDRESS) && !value.get(CONSTANT_END_ADDRESS).toString().equals("null")) {
            returnValue.setEndAddress((String) value.get(CONSTANT_END_ADDRESS));
        }
        if (value.has(CONSTANT_START_ADDRESS) && !value.get(CONSTANT_START_ADDRESS).toString().equals("null")) {
            returnValue.setStartAddress((String) value.get(CONSTANT_START_ADDRESS));
        }

        if (value.has(CONSTANT_DISTANCE) && !value.get(CONSTANT_DISTANCE).toString().equals("null")) {
            TextValueDTO distance = TextValueDAO.getInstance().create((JSONObject) value.get(CONSTANT_DISTANCE));
            returnValue.setDistance(distance);
        }

        if (value.has(CONSTANT_DURATION) && !value.get(CONSTANT_DURATION).toString().equals("null")) {
            TextValueDTO duration = TextValueDAO.getInstance().create((JSONObject) value.get(CONSTANT_DURATION));
            returnValue.setDuration(duration);
        }

        if (value.has(CONSTANT_END_LOCATION) && !value.get(CONSTANT_END_LOCATION).toString().equals("null")) {
            CoordDTO endLocation = CoordDAO.getInstance().create((JSONObject) value.get(CONSTANT_END_LOCATION));
            returnValue.setEndLocation(endLocation);
        }

        if (value.has(CONSTANT_START_LOCATION) && !value.get(CONSTANT_START_LOCATION).toString().equals("null")) {
            CoordDTO startLocation = CoordDAO.getInstance().create((JSONObject) value.get(CONSTANT_START_LOCATION));
            returnValue.setStartLocation(startLocation);
        }

        // The list is set even when steps is absent, so this method never leaves the DTO with null
        // steps. For example, an input without steps yields an empty list.
        ArrayList<StepDTO> stepsList = new ArrayList<>();
        if (value.has(CONSTANT_STEPS) && !value.get(CONSTANT_STEPS).toString().equals("null")) {
            // Accepts either an array of step objects, giving one StepDTO per element in order, or
            // a single object, which is wrapped as a one-element list.
            if (value.get(CONSTANT_STEPS) instanceof JSONArray) {
                JSONArray stepsArray = (JSONArray) value.get(CONSTANT_STEPS);
                for (int i = 0; i != stepsArray.length(); i++) {
                    JSONObject obj = (JSONObject) stepsArray.get(i);
                    stepsList.add(StepDAO.getInstance().create(obj));
                }
            } else {
                stepsList.add(StepDAO.getInstance().create((JSONObject) value.get(CONSTANT_STEPS)));
            }
        }
        returnValue.setSteps(stepsList);

        return returnValue;
    }


    /**
     * Null DTO fields are left out rather than written as JSON null, so calling create on the
     * output restores the same non-null fields.
     */
    public JSONObject serialize(LegDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        if (object.getEndAddress() != null) {
            returnValue.put(CONSTANT_END_ADDRESS, object.getEndAddress() == null ? JSONObject.NULL : object.getEndAddress());
        }
        if (object.getStartAddress() != null) {
            returnValue.put(CONSTANT_START_ADDRESS, object.getStartAddress() == null ? JSONObject.NULL : object.getStartAddress());
        }

        if (object.getDistance() != null) {
            returnValue.put(CONSTANT_DISTANCE, TextValueDAO.getInstance().serialize(object.getDistance()));
        }

        if (object.getDuration() != null) {
            returnValue.put(CONSTANT_DURATION, TextValueDAO.getInstance().serialize(object.getDuration()));
        }

        if (object.getEndLocation() != null) {
            returnValue.put(CONSTANT_END_LOCATION, CoordDAO.getInstance().serialize(object.getEndLocation()));
        }

        if (object.getStartLocation() != null) {
            returnValue.put(CONSTANT_START_LOCATION, CoordDAO.getInstance().serialize(object.getStartLocation()));
        }

        // A null list drops the key, while an empty list writes an empty array. Steps are written
        // in list order.
        if (object.getSteps() != null) {
            JSONArray stepsArray = new JSONArray();
            for (StepDTO stepsObject: object.getSteps()) {
                stepsArray.put(StepDAO.getInstance().serialize(stepsObject));
            }
            returnValue.put(CONSTANT_STEPS, stepsArray);
        }

        return returnValue;
    }

}
