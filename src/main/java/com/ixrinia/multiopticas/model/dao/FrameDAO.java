/*
 * Converts frame records between org.json objects and FrameDTO in both directions. create reads
 * each known key from a JSONObject, accepts either numbers or text for the numeric and boolean
 * fields, and hands each nested variant to VariantDAO. serialize writes each non-null DTO field
 * back under the same key and turns the variants into an array through VariantDAO. One eagerly
 * built instance, reached through getInstance, is shared; it holds no mutable fields, so calls
 * need no particular order.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.VariantDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * La clase FrameDAO
 * </p>
 *
 */
public final class FrameDAO {

    /**
     * Built when the class is initialised; the private constructor keeps it the only instance that
     * getInstance ever returns.
     */
    private static FrameDAO instance = new FrameDAO();

    /**
     * create reads these key names and serialize writes them, so a JSONObject produced by
     * serialize carries exactly the keys create looks for.
     */
    private static final String CONSTANT_FRAMEID = "frameId";
    private static final String CONSTANT_NAME = "name";
    private static final String CONSTANT_ORDER = "order";
    private static final String CONSTANT_FRAMETYPEID = "frameTypeId";
    private static final String CONSTANT_GENDERID = "genderId";
    private static final String CONSTANT_AGEID = "ageId";
    private static final String CONSTANT_MATERIALID = "materialId";
    private static final String CONSTANT_FRAMESIZEID = "frameSizeId";
    private static final String CONSTANT_FRAMESIZEDESC = "frameSizeDesc";
    private static final String CONSTANT_PRICE = "price";
    private static final String CONSTANT_COLLECTIONID = "collectionId";
    private static final String CONSTANT_ISNEW = "isNew";
    private static final String CONSTANT_VARIANTS = "variants";

    /**
     * <p>
     * Crea el DAO
     * </p>
     *
     */
    private FrameDAO() {
        super();
    }

    /**
     * Obtiene el FrameDAO
     *
     * @return FrameDAO
     */

    public static FrameDAO getInstance() {
        return instance;
    }

    /**
     * Crea un objeto FrameDTO a partir de un JSONObject
     *
     * @param value {JSONObject}
     * @return FrameDTO
     * @throws JSONException
     */

    public FrameDTO create(JSONObject value) throws JSONException {
        // Starts from an empty DTO. A key that is missing, or whose value prints as "null"
        // (JSONObject.NULL does), leaves the matching field at the DTO's default.
        FrameDTO returnValue = new FrameDTO();

        if (value.has(CONSTANT_FRAMEID) && !value.get(CONSTANT_FRAMEID).toString().equals("null")) {
            // frameId may arrive as text or as a number: "42" goes through parseInt to 42, while a
            // non-string value is cast to Integer, so a Long or Double fails the cast with
            // ClassCastException and non-numeric text throws NumberFormatException.
            if (value.get(CONSTANT_FRAMEID).getClass() == String.class) {
                returnValue.setFrameId(Integer.parseInt((String)value.get(CONSTANT_FRAMEID)));
            } else {
                returnValue.setFrameId((Integer) value.get(CONSTANT_FRAMEID));
            }
        }
        if (value.has(CONSTANT_NAME) && !value.get(CONSTANT_NAME).toString().equals("null")) {
            // Text fields are cast directly to String, so a number stored under this key throws
            // ClassCastException instead of being converted.
            returnValue.setName((String) value.get(CONSTANT_NAME));
        }
        if (value.has(CONSTANT_ORDER) && !value.get(CONSTANT_ORDER).toString().equals("null")) {
            // order uses the same text-or-Integer handling as frameId, so "3" and 3 both give 3.
            if (value.get(CONSTANT_ORDER).getClass() == String.class) {
                returnValue.setOrder(Integer.parseInt((String)value.get(CONSTANT_ORDER)));
            } else {
                returnValue.setOrder((Integer) value.get(CONSTANT_ORDER));
            }
        }
        if (value.has(CONSTANT_FRAMETYPEID) && !value.get(CONSTANT_FRAMETYPEID).toString().equals("null")) {
            returnValue.setFrameTypeId((String) value.get(CONSTANT_FRAMETYPEID));
        }
        if (value.has(CONSTANT_GENDERID) && !value.get(CONSTANT_GENDERID).toString().equals("null")) {
            returnValue.setGenderId((String) value.get(CONSTANT_GENDERID));
        }
        if (value.has(CONSTANT_AGEID) && !value.get(CONSTANT_AGEID).toString().equals("null")) {
            returnValue.setAgeId((String) value.get(CONSTANT_AGEID));
        }
        if (value.has(CONSTANT_MATERIALID) && !value.get(CONSTANT_MATERIALID).toString().equals("null")) {
            returnValue.setMaterialId((String) value.get(CONSTANT_MATERIALID));
        }
        if (value.has(CONSTANT_FRAMESIZEID) && !value.get(CONSTANT_FRAMESIZEID).toString().equals("null")) {
            returnValue.setFrameSizeId((String) value.get(CONSTANT_FRAMESIZEID));
        }
        if (value.has(CONSTANT_FRAMESIZEDESC) && !value.get(CONSTANT_FRAMESIZEDESC).toString().equals("null")) {
            returnValue.setFrameSizeDesc((String) value.get(CONSTANT_FRAMESIZEDESC));
        }
        if (value.has(CONSTANT_PRICE) && !value.get(CONSTANT_PRICE).toString().equals("null")) {
            // Price accepts any number or numeric text by going through its string form: 120
            // becomes "120" and then 120.0, and "99.5" becomes 99.5; non-numeric text throws
            // NumberFormatException.
            returnValue.setPrice(Double.valueOf(String.valueOf(value.get(CONSTANT_PRICE))));
        }
        if (value.has(CONSTANT_COLLECTIONID) && !value.get(CONSTANT_COLLECTIONID).toString().equals("null")) {
            returnValue.setCollectionId((String) value.get(CONSTANT_COLLECTIONID));
        }
        if (value.has(CONSTANT_ISNEW) && !value.get(CONSTANT_ISNEW).toString().equals("null")) {
            // Textual isNew goes through Boolean.parseBoolean, so "TRUE" gives true and any other
            // text, such as "yes", gives false; a non-string value must already be a Boolean or
            // the cast throws.
            if (value.get(CONSTANT_ISNEW).getClass() == String.class) {
                returnValue.setIsNew(Boolean.parseBoolean((String)value.get(CONSTANT_ISNEW)));
            } else {
                returnValue.setIsNew((Boolean) value.get(CONSTANT_ISNEW));
            }
        }
        // This list is always set on the DTO, so a frame without a variants key ends up with an
        // empty list, not null.
        ArrayList<VariantDTO> variantsList = new ArrayList<VariantDTO>();
        JSONArray variantsArray;

        if (value.has(CONSTANT_VARIANTS) && !value.get(CONSTANT_VARIANTS).toString().equals("null")) {
            // variants may be an array, where each element must be a JSONObject and array order is
            // kept, or a single object, which becomes a one-element list.
            if(value.get(CONSTANT_VARIANTS) instanceof JSONArray) {
                variantsArray = (JSONArray)value.get(CONSTANT_VARIANTS);
                for (int i = 0; i != variantsArray.length(); i++) {
                    JSONObject obj = (JSONObject) variantsArray.get(i);
                    variantsList.add(VariantDAO.getInstance().create(obj));
                }
            } else {
                variantsList.add(VariantDAO.getInstance().create((JSONObject) value.get(CONSTANT_VARIANTS)));
            }
        }
        returnValue.setVariants(variantsList);
        return returnValue;
    }

    /**
     * Serializa un objeto FrameDTO a un JSONObject
     *
     * @param object {FrameDTO}
     * @return JSONObject
     * @throws JSONException
     */

    public JSONObject serialize(FrameDTO object) throws JSONException {
        // Only non-null fields become keys, so an unset field is left out of the output instead of
        // being written as JSON null.
        JSONObject returnValue = new JSONObject();
        if (object.getFrameId() != null) {
            returnValue.put(CONSTANT_FRAMEID, object.getFrameId() == null ? JSONObject.NULL : object.getFrameId());
        }
        if (object.getName() != null) {
            returnValue.put(CONSTANT_NAME, object.getName() == null ? JSONObject.NULL : object.getName());
        }
        if (object.getOrder() != null) {
            returnValue.put(CONSTANT_ORDER, object.getOrder() == null ? JSONObject.NULL : object.getOrder());
        }
        if (object.getFrameTypeId() != null) {
            returnValue.put(CONSTANT_FRAMETYPEID, object.getFrameTypeId() == null ? JSONObject.NULL : object.getFrameTypeId());
        }
        if (object.getGenderId() != null) {
            returnValue.put(CONSTANT_GENDERID, object.getGenderId() == null ? JSONObject.NULL : object.getGenderId());
        }
        if (object.getAgeId() != null) {
            returnValue.put(CONSTANT_AGEID, object.getAgeId() == null ? JSONObject.NULL : object.getAgeId());
        }
        if (object.getMaterialId() != null) {
            returnValue.put(CONSTANT_MATERIALID, object.getMaterialId() == null ? JSONObject.NULL : object.getMaterialId());
        }
        if (object.getFrameSizeId() != null) {
            returnValue.put(CONSTANT_FRAMESIZEID, object.getFrameSizeId() == null ? JSONObject.NULL : object.getFrameSizeId());
        }
        if (object.getFrameSizeDesc() != null) {
            returnValue.put(CONSTANT_FRAMESIZEDESC, object.getFrameSizeDesc() == null ? JSONObject.NULL : object.getFrameSizeDesc());
        }
        if (object.getPrice() != null) {
            returnValue.put(CONSTANT_PRICE, object.getPrice() == null ? JSONObject.NULL : object.getPrice());
        }
        if (object.getCollectionId() != null) {
            returnValue.put(CONSTANT_COLLECTIONID, object.getCollectionId() == null ? JSONObject.NULL : object.getCollectionId());
        }
        if (object.getIsNew() != null) {
            returnValue.put(CONSTANT_ISNEW, object.getIsNew() == null ? JSONObject.NULL : object.getIsNew());
        }
        JSONArray variantsArray;

        // A null variant list leaves the key out, and an empty list writes an empty array; a DTO
        // built by create always has a list, so its output always carries variants.
        if(object.getVariants() != null) {
            variantsArray = new JSONArray();
            for (VariantDTO variantsObject : object.getVariants()) {
                variantsArray.put(VariantDAO.getInstance().serialize(variantsObject));
            }
            returnValue.put(CONSTANT_VARIANTS, variantsArray);
        }
        return returnValue;
    }
}
