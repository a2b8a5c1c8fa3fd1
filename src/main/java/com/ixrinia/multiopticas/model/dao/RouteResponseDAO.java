/*
 * Reads and writes the directions reply through one shared instance: create takes the status and
 * walks the routes array, createRoute builds each route from its legs and overview polyline, and
 * serialize writes the same structure back. Leg and polyline objects go to LegDAO and PolyLineDAO
 * in both directions.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.LegDTO;
import com.ixrinia.multiopticas.model.dto.RouteDTO;
import com.ixrinia.multiopticas.model.dto.RouteResponseDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps Google's directions reply to RouteResponseDTO: its status and, for each route, the legs
 * (through LegDAO) and the overview polyline (through PolyLineDAO).
 */
public final class RouteResponseDAO {

    private static final String CONSTANT_STATUS = "status";
    private static final String CONSTANT_ROUTES = "routes";
    private static final String CONSTANT_LEGS = "legs";
    private static final String CONSTANT_OVERVIEW_POLYLINE = "overview_polyline";

    private static RouteResponseDAO instance = new RouteResponseDAO();

    private RouteResponseDAO() {
        super();
    }

    public static RouteResponseDAO getInstance() {
        return instance;
    }

    /**
     * Routes and legs are always set, to empty lists when their key is absent or null.
     */
    public RouteResponseDTO create(JSONObject value) throws JSONException {

        RouteResponseDTO returnValue = new RouteResponseDTO();

        if (value.has(CONSTANT_STATUS) && !value.get(CONSTANT_STATUS).toString().equals("null")) {
            // A status that is not text throws ClassCastException.
            returnValue.setStatus((String) value.get(CONSTANT_STATUS));
        }
        ArrayList<RouteDTO> routesList = new ArrayList<>();
        // A present, non-null routes value must be an array, or getJSONArray throws JSONException.
        if (value.has(CONSTANT_ROUTES) && !value.get(CONSTANT_ROUTES).toString().equals("null")) {
            JSONArray routesArray = value.getJSONArray(CONSTANT_ROUTES);
            for (int i = 0; i != routesArray.length(); i++) {
                // Each element must be an object; routes keep the reply's order.
                routesList.add(createRoute(routesArray.getJSONObject(i)));
            }
        }
        // Set even when empty, so a created reply never has null routes.
        returnValue.setRoutes(routesList);

        return returnValue;
    }

    private RouteDTO createRoute(JSONObject value) throws JSONException {

        RouteDTO route = new RouteDTO();

        ArrayList<LegDTO> legsList = new ArrayList<>();
        if (value.has(CONSTANT_LEGS) && !value.get(CONSTANT_LEGS).toString().equals("null")) {
            JSONArray legsArray = value.getJSONArray(CONSTANT_LEGS);
            for (int i = 0; i != legsArray.length(); i++) {
                legsList.add(LegDAO.getInstance().create(legsArray.getJSONObject(i)));
            }
        }
        route.setLegs(legsList);
        if (value.has(CONSTANT_OVERVIEW_POLYLINE) && !value.get(CONSTANT_OVERVIEW_POLYLINE).toString().equals("null")) {
            // The polyline must be a JSON object; when it is absent the route's polyline stays
            // unset.
            route.setOverviewPolyline(PolyLineDAO.getInstance().create((JSONObject) value.get(CONSTANT_OVERVIEW_POLYLINE)));
        }

        return route;
    }

    public JSONObject serialize(RouteResponseDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        if (object.getStatus() != null) {
            returnValue.put(CONSTANT_STATUS, object.getStatus());
        }
        // A null routes list leaves the key out, while an empty one writes an empty array.
        if (object.getRoutes() != null) {
            JSONArray routesArray = new JSONArray();
            for (RouteDTO route : object.getRoutes()) {
                JSONObject routeObject = new JSONObject();
                JSONArray legsArray = new JSONArray();
                // Each route needs a legs list, as every route made by create has; the legs key is
                // always written, empty or not.
                for (LegDTO leg : route.getLegs()) {
                    legsArray.put(LegDAO.getInstance().serialize(leg));
                }
                routeObject.put(CONSTANT_LEGS, legsArray);
                // Written only when present, matching create's handling of a missing polyline.
                if (route.getOverviewPolyline() != null) {
                    routeObject.put(CONSTANT_OVERVIEW_POLYLINE, PolyLineDAO.getInstance().serialize(route.getOverviewPolyline()));
                }
                routesArray.put(routeObject);
            }
            returnValue.put(CONSTANT_ROUTES, routesArray);
        }

        return returnValue;
    }

}
