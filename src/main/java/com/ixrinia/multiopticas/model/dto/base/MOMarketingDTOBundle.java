/*
 * Holds the Parcelable data carriers that let a catalogue refresh travel between Android
 * components: a request with no payload, a response with a status text, a status message and nine
 * typed lists, and the record types for promotions, ages, genders, frame types, colours,
 * collections, materials, frame sizes, frames and frame variants. Every class flattens itself in
 * writeToParcel and rebuilds itself in readFromParcel, which its Parcel constructor calls and its
 * static CREATOR reaches through that constructor. Each nullable field goes onto the parcel as a
 * presence byte, followed by the value only when the byte is 1. Reads must therefore take fields
 * in exactly the order they were written.
 */
package com.ixrinia.multiopticas.model.dto.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.AgeDTO;
import com.ixrinia.multiopticas.model.dto.CollectionDTO;
import com.ixrinia.multiopticas.model.dto.ColorDTO;
import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.FrameSizeDTO;
import com.ixrinia.multiopticas.model.dto.FrameTypeDTO;
import com.ixrinia.multiopticas.model.dto.GenderDTO;
import com.ixrinia.multiopticas.model.dto.MaterialDTO;
import com.ixrinia.multiopticas.model.dto.PromoDTO;
import com.ixrinia.multiopticas.model.dto.VariantDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a namespace: the outer class has no fields or methods. Each nested class is static, so it
 * can be built and unparcelled without an outer instance. That matters because a CREATOR has to
 * construct objects directly from a Parcel.
 */
public class MOMarketingDTOBundle{

    /**
     * Carries no fields, so its parcelled form is empty. It still implements Parcelable so it can
     * be passed through Intents or Bundles like the other types here. If fields are added,
     * writeToParcel and readFromParcel must gain matching steps in the same order.
     */
    public static class BaseUpdateDBRequestDTO implements Parcelable {

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseUpdateDBRequestDTO(Parcel parcel) {
            // Consumes nothing from the parcel, because readFromParcel reads nothing. Any bytes
            // after this object's position are left for whatever the caller reads next.
            readFromParcel(parcel);
        }

        public BaseUpdateDBRequestDTO() {
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            // Zero tells Android that the flattened form holds no file descriptors or other
            // special objects. The same holds for every class in this bundle, because they write
            // only bytes, ints, doubles, strings and typed lists.
            return 0;
        }

        /**
         * Writes no bytes, so the parcel position is unchanged after this call. This must stay
         * symmetrical with readFromParcel below, or a reader would consume bytes that belong to
         * the next value.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }

        /**
         * Reads nothing, to mirror writeToParcel. It is public and called from the Parcel
         * constructor, so adding a read here without the matching write would shift every later
         * read in the same parcel.
         */
        public void readFromParcel(Parcel parcel) {
        }

        /**
         * Android finds this field by the exact name CREATOR through reflection when it unparcels
         * this type. createFromParcel delegates to the Parcel constructor. newArray only allocates
         * an array of the requested size with every slot null.
         */
        public static final Parcelable.Creator<BaseUpdateDBRequestDTO> CREATOR = new Parcelable.Creator<BaseUpdateDBRequestDTO>() {
            public BaseUpdateDBRequestDTO createFromParcel(Parcel parcel) {
                return new BaseUpdateDBRequestDTO(parcel);
            }

            public BaseUpdateDBRequestDTO[] newArray(int size) {
                return new BaseUpdateDBRequestDTO[size];
            }
        };

    }


    /**
     * Response envelope for the refresh: status and statusMessage, then nine lists of catalogue
     * records. On the wire the order is status, statusMessage, promos, ages, genders, frameTypes,
     * colors, collections, materials, frameSizes and frames. Each entry is a presence byte, plus
     * the value when that byte is 1. The list element types come from the dto package and are
     * unparcelled through their own CREATOR fields.
     */
    public static class BaseUpdateDBResponseDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private String status;
        private String statusMessage;
        /**
         * A null list and an empty list survive parcelling as different things. Null writes only a
         * 0 byte and reads back as null. An empty list writes a 1 byte and an empty typed list,
         * and reads back as an empty ArrayList.
         */
        private List<PromoDTO> promos;
        private List<AgeDTO> ages;
        private List<GenderDTO> genders;
        private List<FrameTypeDTO> frameTypes;
        private List<ColorDTO> colors;
        private List<CollectionDTO> collections;
        private List<MaterialDTO> materials;
        private List<FrameSizeDTO> frameSizes;
        private List<FrameDTO> frames;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseUpdateDBResponseDTO(Parcel parcel) {
            // Runs the whole read inside construction, so the object is complete when CREATOR
            // returns it. Any field whose presence byte was not 1 keeps its default of null.
            readFromParcel(parcel);
        }

        /**
         * No-argument constructor for building a response in code; every field starts as null
         * until its setter is called.
         */
        public BaseUpdateDBResponseDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public void setPromos(List<PromoDTO> promos) {
            // Keeps the caller's list object itself rather than a copy. Later changes to that list
            // therefore show in getPromos and in anything parcelled afterwards. All the other list
            // setters in this bundle behave the same way.
            this.promos = promos;
        }

        public List<PromoDTO> getPromos() {
            return promos;
        }

        public void setAges(List<AgeDTO> ages) {
            this.ages = ages;
        }

        public List<AgeDTO> getAges() {
            return ages;
        }

        public void setGenders(List<GenderDTO> genders) {
            this.genders = genders;
        }

        public List<GenderDTO> getGenders() {
            return genders;
        }

        public void setFrameTypes(List<FrameTypeDTO> frameTypes) {
            this.frameTypes = frameTypes;
        }

        public List<FrameTypeDTO> getFrameTypes() {
            return frameTypes;
        }

        public void setColors(List<ColorDTO> colors) {
            this.colors = colors;
        }

        public List<ColorDTO> getColors() {
            return colors;
        }

        public void setCollections(List<CollectionDTO> collections) {
            this.collections = collections;
        }

        public List<CollectionDTO> getCollections() {
            return collections;
        }

        public void setMaterials(List<MaterialDTO> materials) {
            this.materials = materials;
        }

        public List<MaterialDTO> getMaterials() {
            return materials;
        }

        public void setFrameSizes(List<FrameSizeDTO> frameSizes) {
            this.frameSizes = frameSizes;
        }

        public List<FrameSizeDTO> getFrameSizes() {
            return frameSizes;
        }

        public void setFrames(List<FrameDTO> frames) {
            this.frames = frames;
        }

        public List<FrameDTO> getFrames() {
            return frames;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes a presence marker before each value. The parcel only needs the string when
            // the field is set, and readFromParcel uses the marker to decide whether to read one.
            // For example, status "OK" with a null statusMessage gives byte 1, the string "OK",
            // then byte 0, and the next byte belongs to promos.
            if(status != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(status);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(statusMessage != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(statusMessage);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            // writeTypedList records the list size and then lets each element write itself. The
            // element types' own writeToParcel and readFromParcel must agree too, or the bytes
            // read for ages and every later field would be misaligned.
            if(promos != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(promos);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(ages != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(ages);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(genders != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(genders);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(frameTypes != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(frameTypes);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(colors != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(colors);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(collections != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(collections);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(materials != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(materials);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(frameSizes != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(frameSizes);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            // frames is the last section, so anything the caller writes after this object starts
            // right after the frames marker and list. Appending a new field here means appending
            // its read after frames in readFromParcel.
            if(frames != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(frames);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Reads the eleven sections in the same order writeToParcel wrote them. A marker counts as
         * present only when it equals 1; any other byte, including 0, skips the value. Fields are
         * assigned only on present markers. If this is called on an instance that already holds
         * data, a field whose marker is 0 keeps its old value instead of being cleared.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                status = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                statusMessage = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                // readTypedList fills a list it is given, so a fresh ArrayList must exist before
                // the call. With the field still null, there would be nothing to add the PromoDTO
                // items to. The same pattern repeats for each list below.
                promos = new ArrayList<PromoDTO>();
                parcel.readTypedList(promos, PromoDTO.CREATOR);
            }
            if(parcel.readByte() == 1) {
                ages = new ArrayList<AgeDTO>();
                parcel.readTypedList(ages, AgeDTO.CREATOR);
            }
            if(parcel.readByte() == 1) {
                genders = new ArrayList<GenderDTO>();
                parcel.readTypedList(genders, GenderDTO.CREATOR);
            }
            if(parcel.readByte() == 1) {
                frameTypes = new ArrayList<FrameTypeDTO>();
                parcel.readTypedList(frameTypes, FrameTypeDTO.CREATOR);
            }
            if(parcel.readByte() == 1) {
                colors = new ArrayList<ColorDTO>();
                parcel.readTypedList(colors, ColorDTO.CREATOR);
            }
            if(parcel.readByte() == 1) {
                collections = new ArrayList<CollectionDTO>();
                parcel.readTypedList(collections, CollectionDTO.CREATOR);
            }
            if(parcel.readByte() == 1) {
                materials = new ArrayList<MaterialDTO>();
                parcel.readTypedList(materials, MaterialDTO.CREATOR);
            }
            if(parcel.readByte() == 1) {
                frameSizes = new ArrayList<FrameSizeDTO>();
                parcel.readTypedList(frameSizes, FrameSizeDTO.CREATOR);
            }
            if(parcel.readByte() == 1) {
                frames = new ArrayList<FrameDTO>();
                // Uses FrameDTO.CREATOR, so each element is rebuilt by that type's own parcel
                // reader. The element count comes from the size that writeTypedList stored ahead
                // of the items.
                parcel.readTypedList(frames, FrameDTO.CREATOR);
            }
        }

        /**
         * Lets Android rebuild a response from a Parcel, for example when it arrives as an Intent
         * extra. createFromParcel delegates to the Parcel constructor, which reads every section
         * in order.
         */
        public static final Parcelable.Creator<BaseUpdateDBResponseDTO> CREATOR = new Parcelable.Creator<BaseUpdateDBResponseDTO>() {
            public BaseUpdateDBResponseDTO createFromParcel(Parcel parcel) {
                return new BaseUpdateDBResponseDTO(parcel);
            }

            public BaseUpdateDBResponseDTO[] newArray(int size) {
                return new BaseUpdateDBResponseDTO[size];
            }
        };

    }



    /**
     * Promotion record with six nullable fields, parcelled in this order: promoId, imageURL, name,
     * promoDescription, lastUpdate, order. Wrapper types such as Integer and Double let each field
     * be absent, and the presence byte carries that absence across the parcel.
     */
    public static class BasePromoDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private Integer promoId;
        private String imageURL;
        private String name;
        private String promoDescription;
        /**
         * lastUpdate is a Double, so it goes through writeDouble and readDouble. Its parcelled
         * value keeps full double precision, with no conversion to another type.
         */
        private Double lastUpdate;
        private Integer order;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BasePromoDTO(Parcel parcel) {
            // Fills the promotion from the parcel during construction. Fields marked absent stay
            // null, so callers must check for null before unboxing values such as getPromoId().
            readFromParcel(parcel);
        }

        public BasePromoDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setPromoId(Integer promoId) {
            this.promoId = promoId;
        }

        public Integer getPromoId() {
            return promoId;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPromoDescription(String promoDescription) {
            this.promoDescription = promoDescription;
        }

        public String getPromoDescription() {
            return promoDescription;
        }

        public void setLastUpdate(Double lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public Double getLastUpdate() {
            return lastUpdate;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // writeInt takes an int, so promoId is auto-unboxed here. The null check on the line
            // above is what keeps that unboxing from throwing when promoId is null. Each Integer
            // and Double field in this bundle is guarded the same way.
            if(promoId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(promoId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(imageURL != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(imageURL);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(promoDescription != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(promoDescription);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            // For a promotion with lastUpdate 12.5, this writes byte 1 and then the eight-byte
            // double 12.5. With lastUpdate null, only byte 0 is written, and order's marker
            // follows straight after.
            if(lastUpdate != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeDouble(lastUpdate);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Mirrors writeToParcel field by field. Trace promoId 7, all strings null, lastUpdate
         * null, order 2: the bytes are 1, int 7, 0, 0, 0, 0, 1, int 2. They read back as promoId
         * 7, the four middle fields left null, and order 2.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                promoId = parcel.readInt();
            }
            if(parcel.readByte() == 1) {
                imageURL = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                promoDescription = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                lastUpdate = parcel.readDouble();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
        }

        /**
         * Used by readTypedList and by Android when a promotion is unparcelled on its own. Each
         * call builds a new BasePromoDTO from the current parcel position.
         */
        public static final Parcelable.Creator<BasePromoDTO> CREATOR = new Parcelable.Creator<BasePromoDTO>() {
            public BasePromoDTO createFromParcel(Parcel parcel) {
                return new BasePromoDTO(parcel);
            }

            public BasePromoDTO[] newArray(int size) {
                return new BasePromoDTO[size];
            }
        };

    }


    /**
     * Age category with id, name and sort order, parcelled in that order. The gender, frame type,
     * colour, material and frame size classes below share this exact three-field layout, a string
     * id, a string name and an Integer order, differing only in the id field's name.
     */
    public static class BaseAgeDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private String ageId;
        private String name;
        private Integer order;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseAgeDTO(Parcel parcel) {
            // Reads ageId, name and order in sequence. Any of them can come back null when its
            // marker was 0.
            readFromParcel(parcel);
        }

        public BaseAgeDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setAgeId(String ageId) {
            this.ageId = ageId;
        }

        public String getAgeId() {
            return ageId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // ageId "A", name null and order 3 produce the byte sequence 1, "A", 0, 1, int 3. The
            // zero marker stands in for name, so no string slot is written for it.
            if(ageId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(ageId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Reads back the sequence from writeToParcel. For 1, "A", 0, 1, int 3, it sets ageId to
         * "A", leaves name untouched and sets order to 3. Leaving name untouched means null on a
         * freshly constructed object.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                ageId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
        }

        /**
         * Needed under this exact name so readTypedList and Android's unparcelling can create age
         * records. newArray returns an array of nulls.
         */
        public static final Parcelable.Creator<BaseAgeDTO> CREATOR = new Parcelable.Creator<BaseAgeDTO>() {
            public BaseAgeDTO createFromParcel(Parcel parcel) {
                return new BaseAgeDTO(parcel);
            }

            public BaseAgeDTO[] newArray(int size) {
                return new BaseAgeDTO[size];
            }
        };

    }


    /**
     * Gender category with genderId, name and order, parcelled in that order with a presence byte
     * before each.
     */
    public static class BaseGenderDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private String genderId;
        private String name;
        private Integer order;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseGenderDTO(Parcel parcel) {
            readFromParcel(parcel);
        }

        public BaseGenderDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setGenderId(String genderId) {
            this.genderId = genderId;
        }

        public String getGenderId() {
            return genderId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Same three presence-prefixed slots as the age record. Only a null field skips its
            // value; an empty string still counts as present and is written.
            if(genderId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(genderId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Order matters here: genderId, then name, then order. Swapping two reads would take a
         * string's bytes as an int marker, or the reverse.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                genderId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
        }

        public static final Parcelable.Creator<BaseGenderDTO> CREATOR = new Parcelable.Creator<BaseGenderDTO>() {
            public BaseGenderDTO createFromParcel(Parcel parcel) {
                return new BaseGenderDTO(parcel);
            }

            public BaseGenderDTO[] newArray(int size) {
                return new BaseGenderDTO[size];
            }
        };

    }


    /**
     * Frame type category with frameTypeId, name and order. Collection and frame records elsewhere
     * in this bundle carry a frameTypeId string of their own.
     */
    public static class BaseFrameTypeDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private String frameTypeId;
        private String name;
        private Integer order;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseFrameTypeDTO(Parcel parcel) {
            readFromParcel(parcel);
        }

        public BaseFrameTypeDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setFrameTypeId(String frameTypeId) {
            this.frameTypeId = frameTypeId;
        }

        public String getFrameTypeId() {
            return frameTypeId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes frameTypeId, name and order, each behind a 0 or 1 marker byte.
            if(frameTypeId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(frameTypeId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Restores the three fields in write order; absent ones are left as they were, which is
         * null on a new instance.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                frameTypeId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
        }

        public static final Parcelable.Creator<BaseFrameTypeDTO> CREATOR = new Parcelable.Creator<BaseFrameTypeDTO>() {
            public BaseFrameTypeDTO createFromParcel(Parcel parcel) {
                return new BaseFrameTypeDTO(parcel);
            }

            public BaseFrameTypeDTO[] newArray(int size) {
                return new BaseFrameTypeDTO[size];
            }
        };

    }



    /**
     * Colour category with colorId, name and order. The variant record below also has a colorId
     * string field.
     */
    public static class BaseColorDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private String colorId;
        private String name;
        private Integer order;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseColorDTO(Parcel parcel) {
            readFromParcel(parcel);
        }

        public BaseColorDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setColorId(String colorId) {
            this.colorId = colorId;
        }

        public String getColorId() {
            return colorId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes colorId, name and order, each behind a presence byte, in the order
            // readFromParcel expects.
            if(colorId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(colorId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Reads colorId, name and order. A marker byte other than 1 skips that value, and the next
         * byte read is the following field's marker.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                colorId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
        }

        public static final Parcelable.Creator<BaseColorDTO> CREATOR = new Parcelable.Creator<BaseColorDTO>() {
            public BaseColorDTO createFromParcel(Parcel parcel) {
                return new BaseColorDTO(parcel);
            }

            public BaseColorDTO[] newArray(int size) {
                return new BaseColorDTO[size];
            }
        };

    }


    /**
     * Collection record with collectionId, name, order and a frameTypeId string. It is parcelled
     * as four presence-prefixed fields in that order.
     */
    public static class BaseCollectionDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private String collectionId;
        private String name;
        private Integer order;
        /**
         * Fourth and last field on the wire, so its marker and value are the final bytes this
         * object writes.
         */
        private String frameTypeId;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseCollectionDTO(Parcel parcel) {
            readFromParcel(parcel);
        }

        public BaseCollectionDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        public void setFrameTypeId(String frameTypeId) {
            this.frameTypeId = frameTypeId;
        }

        public String getFrameTypeId() {
            return frameTypeId;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if(collectionId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(collectionId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            // frameTypeId is written after order, matching the last read in readFromParcel. A
            // field added to this class must go after it in both methods.
            if(frameTypeId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(frameTypeId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                collectionId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
            // Last read of this record. After it, the parcel position is at the first byte of
            // whatever followed the collection, such as the next element of a typed list.
            if(parcel.readByte() == 1) {
                frameTypeId = parcel.readString();
            }
        }

        public static final Parcelable.Creator<BaseCollectionDTO> CREATOR = new Parcelable.Creator<BaseCollectionDTO>() {
            public BaseCollectionDTO createFromParcel(Parcel parcel) {
                return new BaseCollectionDTO(parcel);
            }

            public BaseCollectionDTO[] newArray(int size) {
                return new BaseCollectionDTO[size];
            }
        };

    }


    /**
     * Material category with materialId, name and order, using the same presence-byte layout as
     * the other three-field categories.
     */
    public static class BaseMaterialDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private String materialId;
        private String name;
        private Integer order;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseMaterialDTO(Parcel parcel) {
            readFromParcel(parcel);
        }

        public BaseMaterialDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes materialId, name and order behind 0 or 1 markers. A null order writes one
            // byte, with no int after it.
            if(materialId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(materialId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Reads materialId, name and order back in write order. A missing field stays null.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                materialId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
        }

        public static final Parcelable.Creator<BaseMaterialDTO> CREATOR = new Parcelable.Creator<BaseMaterialDTO>() {
            public BaseMaterialDTO createFromParcel(Parcel parcel) {
                return new BaseMaterialDTO(parcel);
            }

            public BaseMaterialDTO[] newArray(int size) {
                return new BaseMaterialDTO[size];
            }
        };

    }


    /**
     * Frame size category with frameSizeId, name and order. The frame record below also carries a
     * frameSizeId and a separate frameSizeDesc string.
     */
    public static class BaseFrameSizeDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private String frameSizeId;
        private String name;
        private Integer order;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseFrameSizeDTO(Parcel parcel) {
            readFromParcel(parcel);
        }

        public BaseFrameSizeDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setFrameSizeId(String frameSizeId) {
            this.frameSizeId = frameSizeId;
        }

        public String getFrameSizeId() {
            return frameSizeId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes frameSizeId, name and order, each after a presence byte.
            if(frameSizeId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(frameSizeId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Reads frameSizeId, name and order in the order they were written. Reads that got out of
         * step would misinterpret every later byte in the parcel.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                frameSizeId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
        }

        public static final Parcelable.Creator<BaseFrameSizeDTO> CREATOR = new Parcelable.Creator<BaseFrameSizeDTO>() {
            public BaseFrameSizeDTO createFromParcel(Parcel parcel) {
                return new BaseFrameSizeDTO(parcel);
            }

            public BaseFrameSizeDTO[] newArray(int size) {
                return new BaseFrameSizeDTO[size];
            }
        };

    }


    /**
     * Frame record with thirteen parcelled fields: frameId, name, order, five string category ids,
     * frameSizeDesc, price, collectionId, isNew and a list of variants. The variants list is
     * written last, so each frame's variants follow its scalar fields directly on the wire.
     */
    public static class BaseFrameDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private Integer frameId;
        private String name;
        private Integer order;
        /**
         * These string ids share names with the id fields of the frame type, gender, age, material
         * and frame size records. The frame holds only the id strings, not the category objects.
         */
        private String frameTypeId;
        private String genderId;
        private String ageId;
        private String materialId;
        private String frameSizeId;
        private String frameSizeDesc;
        /**
         * Nullable Double. When present it is written with writeDouble and read back as the same
         * double.
         */
        private Double price;
        private String collectionId;
        /**
         * Stored and parcelled as an Integer through writeInt and readInt, not as a Boolean. Every
         * int value round-trips unchanged, and null round-trips as null.
         */
        private Integer isNew;
        /**
         * Nested list of variant objects. It is parcelled as a typed list whose elements use
         * VariantDTO's own write and read methods.
         */
        private List<VariantDTO> variants;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseFrameDTO(Parcel parcel) {
            readFromParcel(parcel);
        }

        public BaseFrameDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setFrameId(Integer frameId) {
            this.frameId = frameId;
        }

        public Integer getFrameId() {
            return frameId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        public void setFrameTypeId(String frameTypeId) {
            this.frameTypeId = frameTypeId;
        }

        public String getFrameTypeId() {
            return frameTypeId;
        }

        public void setGenderId(String genderId) {
            this.genderId = genderId;
        }

        public String getGenderId() {
            return genderId;
        }

        public void setAgeId(String ageId) {
            this.ageId = ageId;
        }

        public String getAgeId() {
            return ageId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setFrameSizeId(String frameSizeId) {
            this.frameSizeId = frameSizeId;
        }

        public String getFrameSizeId() {
            return frameSizeId;
        }

        public void setFrameSizeDesc(String frameSizeDesc) {
            this.frameSizeDesc = frameSizeDesc;
        }

        public String getFrameSizeDesc() {
            return frameSizeDesc;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getPrice() {
            return price;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public void setIsNew(Integer isNew) {
            this.isNew = isNew;
        }

        public Integer getIsNew() {
            return isNew;
        }

        public void setVariants(List<VariantDTO> variants) {
            // Stores the given list reference directly. The frame and the caller then share one
            // list until setVariants is called again.
            this.variants = variants;
        }

        public List<VariantDTO> getVariants() {
            return variants;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes thirteen presence-prefixed fields in declaration order. A frame with only
            // frameId 10 set writes byte 1, int 10 and then twelve 0 bytes, thirteen markers in
            // all.
            if(frameId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(frameId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(frameTypeId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(frameTypeId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(genderId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(genderId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(ageId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(ageId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(materialId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(materialId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(frameSizeId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(frameSizeId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(frameSizeDesc != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(frameSizeDesc);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            // Only a non-null price writes a double slot. A null price is a single 0 byte, which
            // is how readFromParcel tells a missing price from a price of 0.0.
            if(price != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeDouble(price);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(collectionId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(collectionId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(isNew != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(isNew);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            // Marker 1 plus writeTypedList for a non-null list. An empty list still writes marker
            // 1 and reads back as an empty list, not null.
            if(variants != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeTypedList(variants);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Reads the thirteen fields in the same order writeToParcel wrote them. Continuing the
         * frameId-only example, it reads 1 and int 10, then twelve 0 markers, leaving every other
         * field null.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                frameId = parcel.readInt();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
            if(parcel.readByte() == 1) {
                frameTypeId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                genderId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                ageId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                materialId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                frameSizeId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                frameSizeDesc = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                price = parcel.readDouble();
            }
            if(parcel.readByte() == 1) {
                collectionId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                isNew = parcel.readInt();
            }
            if(parcel.readByte() == 1) {
                // A new ArrayList must exist before readTypedList, which adds the rebuilt
                // VariantDTO items to the list it receives.
                variants = new ArrayList<VariantDTO>();
                parcel.readTypedList(variants, VariantDTO.CREATOR);
            }
        }

        /**
         * Creates frames for readTypedList, including the frames list inside the response, through
         * the Parcel constructor.
         */
        public static final Parcelable.Creator<BaseFrameDTO> CREATOR = new Parcelable.Creator<BaseFrameDTO>() {
            public BaseFrameDTO createFromParcel(Parcel parcel) {
                return new BaseFrameDTO(parcel);
            }

            public BaseFrameDTO[] newArray(int size) {
                return new BaseFrameDTO[size];
            }
        };

    }

    /**
     * Variant of a frame, with id, name, description, price, colorId, order, a mainVariant flag,
     * imageURL, lastUpdate and imageURLFront. All fields except mainVariant use the presence-byte
     * scheme. mainVariant is squeezed into a single byte.
     */
    public static class BaseVariantDTO implements Parcelable {

        //**********************************************************************************************
        // Attributes
        //**********************************************************************************************
        private String variantId;
        private String name;
        private String variantDescription;
        private Double price;
        private String colorId;
        private Integer order;
        /**
         * A Boolean that can hold null in memory. Its parcelled form has only a single byte, so it
         * has two states.
         */
        private Boolean mainVariant;
        private String imageURL;
        private Double lastUpdate;
        private String imageURLFront;

        //**********************************************************************************************
        // Constructor
        //**********************************************************************************************
        public BaseVariantDTO(Parcel parcel) {
            readFromParcel(parcel);
        }

        public BaseVariantDTO() {
        }

        //**********************************************************************************************
        // Getters & Setters
        //**********************************************************************************************

        public void setVariantId(String variantId) {
            this.variantId = variantId;
        }

        public String getVariantId() {
            return variantId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setVariantDescription(String variantDescription) {
            this.variantDescription = variantDescription;
        }

        public String getVariantDescription() {
            return variantDescription;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getPrice() {
            return price;
        }

        public void setColorId(String colorId) {
            this.colorId = colorId;
        }

        public String getColorId() {
            return colorId;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getOrder() {
            return order;
        }

        public void setMainVariant(Boolean mainVariant) {
            // Accepts null, but parcelling turns null into false, because writeToParcel writes 0
            // for both null and false.
            this.mainVariant = mainVariant;
        }

        public Boolean getMainVariant() {
            return mainVariant;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setLastUpdate(Double lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public Double getLastUpdate() {
            return lastUpdate;
        }

        public void setImageURLFront(String imageURLFront) {
            this.imageURLFront = imageURLFront;
        }

        public String getImageURLFront() {
            return imageURLFront;
        }

        //**********************************************************************************************
        // Methods
        //**********************************************************************************************

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The first six fields use the presence-byte scheme. The seventh slot is a bare flag
            // byte, and imageURL, lastUpdate and imageURLFront return to the scheme.
            if(variantId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(variantId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(name != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(name);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(variantDescription != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(variantDescription);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(price != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeDouble(price);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(colorId != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(colorId);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(order != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeInt(order);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            // Writes 1 only when mainVariant is non-null and true, and 0 for both false and null.
            // The null check comes first, so a null Boolean is never unboxed.
            parcel.writeByte((byte) (mainVariant != null && mainVariant ? 0x01 : 0x00));
            if(imageURL != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(imageURL);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(lastUpdate != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeDouble(lastUpdate);
            } else {
                parcel.writeByte((byte) 0x00);
            }
            if(imageURLFront != null) {
                parcel.writeByte((byte) 0x01);
                parcel.writeString(imageURLFront);
            } else {
                parcel.writeByte((byte) 0x00);
            }
        }

        /**
         * Reads ten slots in write order. The seventh slot is treated as the flag value itself
         * rather than as a presence marker for a following value.
         */
        public void readFromParcel(Parcel parcel) {
            if(parcel.readByte() == 1) {
                variantId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                name = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                variantDescription = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                price = parcel.readDouble();
            }
            if(parcel.readByte() == 1) {
                colorId = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                order = parcel.readInt();
            }
            // Always assigns a non-null Boolean: true when the byte is 1, false for any other
            // byte. Even when readFromParcel is called on an existing instance, this field is
            // always overwritten, unlike the marker-guarded fields.
            mainVariant = parcel.readByte() == 1;
            if(parcel.readByte() == 1) {
                imageURL = parcel.readString();
            }
            if(parcel.readByte() == 1) {
                lastUpdate = parcel.readDouble();
            }
            // Last slot of the variant. After it, the parcel position is at the next element of
            // the variants list or at whatever followed it.
            if(parcel.readByte() == 1) {
                imageURLFront = parcel.readString();
            }
        }

        /**
         * Used when variants are unparcelled directly by Android. Each call builds a new
         * BaseVariantDTO through the Parcel constructor, so mainVariant is always non-null on the
         * result.
         */
        public static final Parcelable.Creator<BaseVariantDTO> CREATOR = new Parcelable.Creator<BaseVariantDTO>() {
            public BaseVariantDTO createFromParcel(Parcel parcel) {
                return new BaseVariantDTO(parcel);
            }

            public BaseVariantDTO[] newArray(int size) {
                return new BaseVariantDTO[size];
            }
        };

    }



}
