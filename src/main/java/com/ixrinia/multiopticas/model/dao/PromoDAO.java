/*
 * Converts a promotion JSON object, with an id, image URL, name, description, last update and
 * order, to a PromoDTO and back. The integer fields accept numbers or numeric text, the last
 * update accepts either and is stored as a double, and the other fields must be strings. serialize
 * mirrors this but writes numbers as numbers. One eagerly built instance is shared, since the
 * class holds no state.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.PromoDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAO: PromoDAO.java
 * It is a DAO to a PromoDTO object to overcome your serialize method and create
 */

public final class PromoDAO {

    private static final String CONSTANT_PROMOID = "promoId";
    private static final String CONSTANT_IMAGEURL = "imageURL";
    private static final String CONSTANT_NAME = "name";
    private static final String CONSTANT_PROMODESCRIPTION = "promoDescription";
    private static final String CONSTANT_LASTUPDATE = "lastUpdate";
    private static final String CONSTANT_ORDER = "order";

    private static PromoDAO instance = new PromoDAO();

    private PromoDAO() {
        super();
    }

    public static PromoDAO getInstance() {
        return instance;
    }

    /**
     * Keys that are missing or null are skipped, so the DTO only receives the fields the JSON
     * actually carries.
     */
    public PromoDTO create(JSONObject value) throws JSONException {

        PromoDTO returnValue = new PromoDTO();

        if (value.has(CONSTANT_PROMOID) && !value.get(CONSTANT_PROMOID).toString().equals("null")) {
            // A textual id such as "12" is parsed to 12. A numeric id is cast to Integer, so a
            // fractional number, or one too large for an int, throws ClassCastException.
            if (value.get(CONSTANT_PROMOID).getClass() == String.class){
                returnValue.setPromoId(Integer.parseInt((String) value.get(CONSTANT_PROMOID)));
            }else{
                returnValue.setPromoId((Integer) value.get(CONSTANT_PROMOID));
            }
        }
        if (value.has(CONSTANT_IMAGEURL) && !value.get(CONSTANT_IMAGEURL).toString().equals("null")) {
            returnValue.setImageURL((String) value.get(CONSTANT_IMAGEURL));
        }
        if (value.has(CONSTANT_NAME) && !value.get(CONSTANT_NAME).toString().equals("null")) {
            returnValue.setName((String) value.get(CONSTANT_NAME));
        }
        if (value.has(CONSTANT_PROMODESCRIPTION) && !value.get(CONSTANT_PROMODESCRIPTION).toString().equals("null")) {
            returnValue.setPromoDescription((String) value.get(CONSTANT_PROMODESCRIPTION));
        }
        if (value.has(CONSTANT_LASTUPDATE) && !value.get(CONSTANT_LASTUPDATE).toString().equals("null")) {
            // Printing and then parsing accepts 1.5, 15 or "15" alike, and the last two both give
            // 15.0. Non-numeric text throws NumberFormatException.
            returnValue.setLastUpdate(Double.valueOf(String.valueOf(value.get(CONSTANT_LASTUPDATE))));
        }
        if (value.has(CONSTANT_ORDER) && !value.get(CONSTANT_ORDER).toString().equals("null")) {
            // The order follows the same rule as the id: "3" is parsed to 3, and numbers are cast
            // to Integer.
            if (value.get(CONSTANT_ORDER).getClass() == String.class){
                returnValue.setOrder(Integer.parseInt((String) value.get(CONSTANT_ORDER)));
            }else{
                returnValue.setOrder((Integer) value.get(CONSTANT_ORDER));
            }
        }

        return returnValue;
    }


    /**
     * Only non-null fields are written, so a promo with just an id and a name serializes to an
     * object with those two keys.
     */
    public JSONObject serialize(PromoDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        if (object.getPromoId() != null) {
            returnValue.put(CONSTANT_PROMOID, object.getPromoId() == null ? JSONObject.NULL : object.getPromoId());
        }
        if (object.getImageURL() != null) {
            returnValue.put(CONSTANT_IMAGEURL, object.getImageURL() == null ? JSONObject.NULL : object.getImageURL());
        }
        if (object.getName() != null) {
            returnValue.put(CONSTANT_NAME, object.getName() == null ? JSONObject.NULL : object.getName());
        }
        if (object.getPromoDescription() != null) {
            returnValue.put(CONSTANT_PROMODESCRIPTION, object.getPromoDescription() == null ? JSONObject.NULL : object.getPromoDescription());
        }
        if (object.getLastUpdate() != null) {
            returnValue.put(CONSTANT_LASTUPDATE, object.getLastUpdate() == null ? JSONObject.NULL : object.getLastUpdate());
        }
        if (object.getOrder() != null) {
            returnValue.put(CONSTANT_ORDER, object.getOrder() == null ? JSONObject.NULL : object.getOrder());
        }

        return returnValue;
    }

}
