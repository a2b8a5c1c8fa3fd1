/*
 * Defines Parcelable data holders for promo, age, gender, frame type, color, collection, material,
 * frame size, frame and variant records, plus an empty request and a response that carries lists
 * of those records. Each class uses the same encoding: writeToParcel walks the fields in
 * declaration order and writes a presence byte, 1 or 0, then the value only when the byte is 1.
 * readFromParcel consumes the bytes in that same order. Each class's CREATOR rebuilds an instance
 * through the Parcel constructor, which calls readFromParcel. List fields are written with
 * writeTypedList and read back with the CREATOR of the element type, so a response parcel nests
 * every element's own encoding inside its own.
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
 * Multiópticas DTO Bundle
 * <p>
 * - Encapsulates the Parcelable DTO base classes
 */
public class MultiopticasDTOBundle {

    /**
     * Parcelable holder for a promo record with six nullable fields: two Integers, three Strings
     * and a Double. Because each field goes out as a presence byte, followed by its value only
     * when present, any mix of null and non-null fields survives a round trip through a Parcel
     * unchanged.
     */
    public static class BasePromoDTO implements Parcelable{
        /**
         * - promoId field from PromoDTO
         */
        private Integer promoId;

        /**
         * - imageURL field from PromoDTO
         */
        private String imageURL;

        /**
         * - name field from PromoDTO
         */
        private String name;

        /**
         * - promoDescription field from PromoDTO
         */
        private String promoDescription;

        /**
         * - lastUpdate field from PromoDTO
         */
        private Double lastUpdate;

        /**
         * - order field from PromoDTO
         */
        private Integer order;


        /**
         * Leaves all six fields null. Writing such an instance produces six 0 flags and no values,
         * and reading those back gives another all-null instance.
         */
        public BasePromoDTO(){}

        /**
         * CREATOR uses this constructor. It reads from in's current position, so in must sit on
         * the first presence byte that writeToParcel emitted for this object, not on bytes
         * belonging to an earlier object.
         */
        public BasePromoDTO(Parcel in){
            readFromParcel(in);
        }

        public void setPromoId(Integer promoId){
            this.promoId = promoId;
        }

        public Integer getPromoId(){
            return this.promoId;
        }

        public void setImageURL(String imageURL){
            this.imageURL = imageURL;
        }

        public String getImageURL(){
            return this.imageURL;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setPromoDescription(String promoDescription){
            this.promoDescription = promoDescription;
        }

        public String getPromoDescription(){
            return this.promoDescription;
        }

        public void setLastUpdate(Double lastUpdate){
            this.lastUpdate = lastUpdate;
        }

        public Double getLastUpdate(){
            return this.lastUpdate;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        /**
         * Android looks up this public static field by name when it rebuilds a BasePromoDTO from a
         * Parcel. createFromParcel consumes exactly one object's bytes through the Parcel
         * constructor, and newArray only allocates an array of the requested size with every slot
         * null.
         */
        public static final Creator<BasePromoDTO> CREATOR = new Creator<BasePromoDTO>() {
            @Override
            public BasePromoDTO createFromParcel(Parcel in) {
                return new BasePromoDTO(in);
            }

            @Override
            public BasePromoDTO[] newArray(int size) {
                return new BasePromoDTO[size];
            }
        };

        /**
         * Returns zero because none of the fields is a file descriptor or other special object
         * that would require the CONTENTS_FILE_DESCRIPTOR bit.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six slots in the order promoId, imageURL, name, promoDescription, lastUpdate,
         * order; the flags argument is not consulted. Example: promoId 5, name "Sale" and
         * everything else null gives 1,5 | 0 | 1,"Sale" | 0 | 0 | 0, where each 0 stands alone and
         * each 1 is followed by its value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // writeInt takes a primitive. Without the flag, a null Integer could not be told apart
            // from 0, and unboxing a null promoId would throw; the null check keeps the unboxing
            // inside the present branch.
            if(promoId != null){
                dest.writeByte((byte)1);
                dest.writeInt(promoId);
            }else{
                dest.writeByte((byte)0);
            }

            if(imageURL != null){
                dest.writeByte((byte)1);
                dest.writeString(imageURL);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            if(promoDescription != null){
                dest.writeByte((byte)1);
                dest.writeString(promoDescription);
            }else{
                dest.writeByte((byte)0);
            }

            // writeDouble unboxes lastUpdate, so it can only run once null has been ruled out, as
            // the branch does.
            if(lastUpdate != null){
                dest.writeByte((byte)1);
                dest.writeDouble(lastUpdate);
            }else{
                dest.writeByte((byte)0);
            }

            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Must mirror writeToParcel slot for slot. Each readByte consumes one presence flag and,
         * when it equals 1, the value after it. Reordering or skipping a slot here, or adding a
         * field on only one side, shifts every later read onto the wrong bytes. A flag other than
         * 1 counts as absent. Absent fields are left untouched rather than cleared, so on a reused
         * instance they keep their old values.
         */
        public void readFromParcel(Parcel in){

            // A 0 flag consumes only that byte and skips the value read, so promoId stays as it
            // was, which is null on a freshly constructed instance.
            if(in.readByte() == 1){
                promoId = in.readInt();
            }

            if(in.readByte() == 1){
                imageURL = in.readString();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            if(in.readByte() == 1){
                promoDescription = in.readString();
            }

            // Flag five belongs to lastUpdate. It is read as a raw double, so the exact value
            // written comes back.
            if(in.readByte() == 1){
                lastUpdate = in.readDouble();
            }

            // The sixth and last flag. After this read the parcel position sits just past this
            // object, ready for whatever the enclosing writer put next.
            if(in.readByte() == 1){
                order = in.readInt();
            }
        }
    }

    /**
     * Parcelable holder with three slots: a String id, a name and an Integer order, each preceded
     * by a presence byte. The same three-slot scheme appears in the gender, frame type, color,
     * material and frame size holders below.
     */
    public static class BaseAgeDTO implements Parcelable{
        /**
         * - ageId field from AgeDTO
         */
        private String ageId;

        /**
         * - name field from AgeDTO
         */
        private String name;

        /**
         * - order field from AgeDTO
         */
        private Integer order;


        /**
         * All fields start null, so a parcel of a fresh instance is just three 0 flags.
         */
        public BaseAgeDTO(){}

        /**
         * Delegates to readFromParcel, which CREATOR relies on to rebuild an instance positioned
         * at this object's first flag.
         */
        public BaseAgeDTO(Parcel in){
            readFromParcel(in);
        }

        public void setAgeId(String ageId){
            this.ageId = ageId;
        }

        public String getAgeId(){
            return this.ageId;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        /**
         * Required by the Parcelable contract. Typed-list reads of this type call createFromParcel
         * once per non-null element.
         */
        public static final Creator<BaseAgeDTO> CREATOR = new Creator<BaseAgeDTO>() {
            @Override
            public BaseAgeDTO createFromParcel(Parcel in) {
                return new BaseAgeDTO(in);
            }

            @Override
            public BaseAgeDTO[] newArray(int size) {
                return new BaseAgeDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Slot order is ageId, name, order. Example: ageId "A1", name null, order 3 writes 1,"A1"
         * | 0 | 1,3.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(ageId != null){
                dest.writeByte((byte)1);
                dest.writeString(ageId);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            // The Integer order is unboxed by writeInt only after the null check. A zero order is
            // written as flag 1 followed by 0, which keeps it distinct from null.
            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Reads the three flags in write order. For the example 1,"A1" | 0 | 1,3 it sets ageId to
         * "A1", leaves name untouched and sets order to 3.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                ageId = in.readString();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            // Auto-boxing stores the int as an Integer, so a present order of 0 comes back as 0
            // rather than null.
            if(in.readByte() == 1){
                order = in.readInt();
            }
        }
    }

    /**
     * Same three-slot layout as BaseAgeDTO, with genderId as the first String slot, then name and
     * order.
     */
    public static class BaseGenderDTO implements Parcelable{

        /**
         * - genderId field from GenderDTO
         */
        private String genderId;

        /**
         * - name field from GenderDTO
         */
        private String name;

        /**
         * - order field from GenderDTO
         */
        private Integer order;


        public BaseGenderDTO(){}

        /**
         * Rebuilds from a parcel by delegating to readFromParcel. CREATOR depends on this to
         * restore all three slots.
         */
        public BaseGenderDTO(Parcel in){
            readFromParcel(in);
        }

        public void setGenderId(String genderId){
            this.genderId = genderId;
        }

        public String getGenderId(){
            return this.genderId;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        public static final Creator<BaseGenderDTO> CREATOR = new Creator<BaseGenderDTO>() {
            @Override
            public BaseGenderDTO createFromParcel(Parcel in) {
                return new BaseGenderDTO(in);
            }

            @Override
            public BaseGenderDTO[] newArray(int size) {
                return new BaseGenderDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(genderId != null){
                dest.writeByte((byte)1);
                dest.writeString(genderId);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Mirrors writeToParcel. A field whose flag reads 0 keeps its previous value.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                genderId = in.readString();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            if(in.readByte() == 1){
                order = in.readInt();
            }
        }
    }

    /**
     * Three-slot holder in the same encoding: frameTypeId, name, order. A frame type id is a
     * String here, the same type used for the frameTypeId fields of the collection and frame
     * holders.
     */
    public static class BaseFrameTypeDTO implements Parcelable{

        /**
         * - frameTypeId field from FrameTypeDTO
         */
        private String frameTypeId;

        /**
         * - name field from FrameTypeDTO
         */
        private String name;

        /**
         * - order field from FrameTypeDTO
         */
        private Integer order;


        public BaseFrameTypeDTO(){}

        public BaseFrameTypeDTO(Parcel in){
            readFromParcel(in);
        }

        public void setFrameTypeId(String frameTypeId){
            this.frameTypeId = frameTypeId;
        }

        public String getFrameTypeId(){
            return this.frameTypeId;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        /**
         * Instances are rebuilt only through this CREATOR or the Parcel constructor, both of which
         * end in readFromParcel.
         */
        public static final Creator<BaseFrameTypeDTO> CREATOR = new Creator<BaseFrameTypeDTO>() {
            @Override
            public BaseFrameTypeDTO createFromParcel(Parcel in) {
                return new BaseFrameTypeDTO(in);
            }

            @Override
            public BaseFrameTypeDTO[] newArray(int size) {
                return new BaseFrameTypeDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(frameTypeId != null){
                dest.writeByte((byte)1);
                dest.writeString(frameTypeId);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Consumes the three slots in write order. Reading with a different class's reader would
         * only match by coincidence of layout.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                frameTypeId = in.readString();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            if(in.readByte() == 1){
                order = in.readInt();
            }
        }
    }

    /**
     * Three-slot holder: colorId, name and order, encoded with a presence byte per field. colorId
     * is a String, the same type as the colorId field on the variant holder.
     */
    public static class BaseColorDTO implements Parcelable{

        /**
         * - colorId field from ColorDTO
         */
        private String colorId;

        /**
         * - name field from ColorDTO
         */
        private String name;

        /**
         * - order field from ColorDTO
         */
        private Integer order;


        public BaseColorDTO(){}

        public BaseColorDTO(Parcel in){
            readFromParcel(in);
        }

        public void setColorId(String colorId){
            this.colorId = colorId;
        }

        public String getColorId(){
            return this.colorId;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        /**
         * createFromParcel constructs through the Parcel constructor, so one call consumes exactly
         * this object's flags and values.
         */
        public static final Creator<BaseColorDTO> CREATOR = new Creator<BaseColorDTO>() {
            @Override
            public BaseColorDTO createFromParcel(Parcel in) {
                return new BaseColorDTO(in);
            }

            @Override
            public BaseColorDTO[] newArray(int size) {
                return new BaseColorDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(colorId != null){
                dest.writeByte((byte)1);
                dest.writeString(colorId);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Reads back in the same order. For the example it sets colorId and name and leaves order
         * null on a new instance.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                colorId = in.readString();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            if(in.readByte() == 1){
                order = in.readInt();
            }
        }
    }

    /**
     * Four-slot holder: collectionId, name and order as in the three-slot holders, plus a trailing
     * String frameTypeId.
     */
    public static class BaseCollectionDTO implements Parcelable{

        /**
         * - collectionId field from CollectionDTO
         */
        private String collectionId;

        /**
         * - name field from CollectionDTO
         */
        private String name;

        /**
         * - order field from CollectionDTO
         */
        private Integer order;

        /**
         * - frameTypeId field from CollectionDTO
         */
        private String frameTypeId;


        /**
         * A fresh instance writes four 0 flags.
         */
        public BaseCollectionDTO(){}

        /**
         * Parcel constructor used by CREATOR. It reads all four slots starting at the parcel's
         * current position.
         */
        public BaseCollectionDTO(Parcel in){
            readFromParcel(in);
        }

        public void setCollectionId(String collectionId){
            this.collectionId = collectionId;
        }

        public String getCollectionId(){
            return this.collectionId;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        public void setFrameTypeId(String frameTypeId){
            this.frameTypeId = frameTypeId;
        }

        public String getFrameTypeId(){
            return this.frameTypeId;
        }

        /**
         * Android resolves this field when unparcelling a BaseCollectionDTO. newArray allocates a
         * typed array with null slots.
         */
        public static final Creator<BaseCollectionDTO> CREATOR = new Creator<BaseCollectionDTO>() {
            @Override
            public BaseCollectionDTO createFromParcel(Parcel in) {
                return new BaseCollectionDTO(in);
            }

            @Override
            public BaseCollectionDTO[] newArray(int size) {
                return new BaseCollectionDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(collectionId != null){
                dest.writeByte((byte)1);
                dest.writeString(collectionId);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }

            // frameTypeId is the fourth slot. Any field added to this class must be written and
            // read at the same position in both methods.
            if(frameTypeId != null){
                dest.writeByte((byte)1);
                dest.writeString(frameTypeId);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * The fourth flag read here must correspond to frameTypeId. A reader expecting only three
         * slots would leave this flag and value unread in the parcel.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                collectionId = in.readString();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            if(in.readByte() == 1){
                order = in.readInt();
            }

            if(in.readByte() == 1){
                frameTypeId = in.readString();
            }
        }
    }

    /**
     * Three-slot holder: materialId, name and order, in the same encoding as the age holder.
     */
    public static class BaseMaterialDTO implements Parcelable{

        /**
         * - materialId field from MaterialDTO
         */
        private String materialId;

        /**
         * - name field from MaterialDTO
         */
        private String name;

        /**
         * - order field from MaterialDTO
         */
        private Integer order;


        public BaseMaterialDTO(){}

        /**
         * Parcel constructor that delegates to readFromParcel. CREATOR depends on it.
         */
        public BaseMaterialDTO(Parcel in){
            readFromParcel(in);
        }

        public void setMaterialId(String materialId){
            this.materialId = materialId;
        }

        public String getMaterialId(){
            return this.materialId;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        /**
         * Public static creator that the Parcelable machinery looks up by name. It builds one
         * instance per call through the Parcel constructor.
         */
        public static final Creator<BaseMaterialDTO> CREATOR = new Creator<BaseMaterialDTO>() {
            @Override
            public BaseMaterialDTO createFromParcel(Parcel in) {
                return new BaseMaterialDTO(in);
            }

            @Override
            public BaseMaterialDTO[] newArray(int size) {
                return new BaseMaterialDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(materialId != null){
                dest.writeByte((byte)1);
                dest.writeString(materialId);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Mirror of writeToParcel. A slot written as 0 is skipped without reading a value.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                materialId = in.readString();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            if(in.readByte() == 1){
                order = in.readInt();
            }
        }
    }

    /**
     * Three-slot holder: frameSizeId, name and order, each flagged. The frame holder separately
     * keeps a frameSizeId and a free-text frameSizeDesc.
     */
    public static class BaseFrameSizeDTO implements Parcelable{

        /**
         * - frameSizeId field from FrameSizeDTO
         */
        private String frameSizeId;

        /**
         * - name field from FrameSizeDTO
         */
        private String name;

        /**
         * - order field from FrameSizeDTO
         */
        private Integer order;


        public BaseFrameSizeDTO(){}

        /**
         * Delegates to readFromParcel, which CREATOR relies on.
         */
        public BaseFrameSizeDTO(Parcel in){
            readFromParcel(in);
        }

        public void setFrameSizeId(String frameSizeId){
            this.frameSizeId = frameSizeId;
        }

        public String getFrameSizeId(){
            return this.frameSizeId;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        /**
         * Static creator required for this type to be read from a Parcel. newArray only sizes an
         * array.
         */
        public static final Creator<BaseFrameSizeDTO> CREATOR = new Creator<BaseFrameSizeDTO>() {
            @Override
            public BaseFrameSizeDTO createFromParcel(Parcel in) {
                return new BaseFrameSizeDTO(in);
            }

            @Override
            public BaseFrameSizeDTO[] newArray(int size) {
                return new BaseFrameSizeDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(frameSizeId != null){
                dest.writeByte((byte)1);
                dest.writeString(frameSizeId);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Reads the three slots in write order and assigns only those whose flag is 1.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                frameSizeId = in.readString();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            if(in.readByte() == 1){
                order = in.readInt();
            }
        }
    }

    /**
     * Parcelable holder with thirteen slots. Twelve are flagged, nullable fields, including a
     * Double price and a nested list of VariantDTO. The Boolean isNew is encoded as a single value
     * byte with no separate presence flag.
     */
    public static class BaseFrameDTO implements Parcelable{

        /**
         * - frameId field from FrameDTO
         */
        private Integer frameId;

        /**
         * - name field from FrameDTO
         */
        private String name;

        /**
         * - order field from FrameDTO
         */
        private Integer order;

        /**
         * - frameTypeId field from FrameDTO
         */
        private String frameTypeId;

        /**
         * - genderId field from FrameDTO
         */
        private String genderId;

        /**
         * - ageId field from FrameDTO
         */
        private String ageId;

        /**
         * - materialId field from FrameDTO
         */
        private String materialId;

        /**
         * - frameSizeId field from FrameDTO
         */
        private String frameSizeId;

        /**
         * - frameSizeDesc field from FrameDTO
         */
        private String frameSizeDesc;

        /**
         * - price field from FrameDTO
         */
        private Double price;

        /**
         * - collectionId field from FrameDTO
         */
        private String collectionId;

        /**
         * - isNew field from FrameDTO
         */
        private Boolean isNew;

        /**
         * - variants field from FrameDTO
         */
        private List<VariantDTO> variants;


        /**
         * With every field null, writeToParcel emits thirteen 0 bytes: twelve absent flags plus an
         * isNew byte of 0.
         */
        public BaseFrameDTO(){}

        /**
         * Parcel constructor used by CREATOR. It consumes all thirteen slots, including the nested
         * variant list, from the current position.
         */
        public BaseFrameDTO(Parcel in){
            readFromParcel(in);
        }

        public void setFrameId(Integer frameId){
            this.frameId = frameId;
        }

        public Integer getFrameId(){
            return this.frameId;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        public void setFrameTypeId(String frameTypeId){
            this.frameTypeId = frameTypeId;
        }

        public String getFrameTypeId(){
            return this.frameTypeId;
        }

        public void setGenderId(String genderId){
            this.genderId = genderId;
        }

        public String getGenderId(){
            return this.genderId;
        }

        public void setAgeId(String ageId){
            this.ageId = ageId;
        }

        public String getAgeId(){
            return this.ageId;
        }

        public void setMaterialId(String materialId){
            this.materialId = materialId;
        }

        public String getMaterialId(){
            return this.materialId;
        }

        public void setFrameSizeId(String frameSizeId){
            this.frameSizeId = frameSizeId;
        }

        public String getFrameSizeId(){
            return this.frameSizeId;
        }

        public void setFrameSizeDesc(String frameSizeDesc){
            this.frameSizeDesc = frameSizeDesc;
        }

        public String getFrameSizeDesc(){
            return this.frameSizeDesc;
        }

        public void setPrice(Double price){
            this.price = price;
        }

        public Double getPrice(){
            return this.price;
        }

        public void setCollectionId(String collectionId){
            this.collectionId = collectionId;
        }

        public String getCollectionId(){
            return this.collectionId;
        }

        /**
         * Any of null, TRUE or FALSE may be stored. Only TRUE survives writeToParcel as 1; null
         * and FALSE both go out as 0.
         */
        public void setIsNew(Boolean isNew){
            this.isNew = isNew;
        }

        public Boolean getIsNew(){
            return this.isNew;
        }

        /**
         * Stores the caller's list reference itself, so later changes made to that list through
         * either reference show up in getVariants and in the next writeToParcel.
         */
        public void setVariants(List<VariantDTO> variants){
            this.variants = variants;
        }

        public List<VariantDTO> getVariants(){
            return this.variants;
        }

        /**
         * Rebuilds a BaseFrameDTO, nested variants included, from one contiguous run of parcel
         * bytes.
         */
        public static final Creator<BaseFrameDTO> CREATOR = new Creator<BaseFrameDTO>() {
            @Override
            public BaseFrameDTO createFromParcel(Parcel in) {
                return new BaseFrameDTO(in);
            }

            @Override
            public BaseFrameDTO[] newArray(int size) {
                return new BaseFrameDTO[size];
            }
        };

        /**
         * Zero because neither the scalar fields nor the variant list carries file descriptors at
         * this level.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes slots in declaration order, ending with isNew and variants. Example: frameId 10,
         * price 99.5, isNew true and everything else null gives 1,10 | 0 | 0 | 0 | 0 | 0 | 0 | 0 |
         * 0 | 1,99.5 | 0 | 1 | 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(frameId != null){
                dest.writeByte((byte)1);
                dest.writeInt(frameId);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }

            if(frameTypeId != null){
                dest.writeByte((byte)1);
                dest.writeString(frameTypeId);
            }else{
                dest.writeByte((byte)0);
            }

            if(genderId != null){
                dest.writeByte((byte)1);
                dest.writeString(genderId);
            }else{
                dest.writeByte((byte)0);
            }

            if(ageId != null){
                dest.writeByte((byte)1);
                dest.writeString(ageId);
            }else{
                dest.writeByte((byte)0);
            }

            if(materialId != null){
                dest.writeByte((byte)1);
                dest.writeString(materialId);
            }else{
                dest.writeByte((byte)0);
            }

            if(frameSizeId != null){
                dest.writeByte((byte)1);
                dest.writeString(frameSizeId);
            }else{
                dest.writeByte((byte)0);
            }

            if(frameSizeDesc != null){
                dest.writeByte((byte)1);
                dest.writeString(frameSizeDesc);
            }else{
                dest.writeByte((byte)0);
            }

            // price is unboxed by writeDouble only after the null check, and its flag is the tenth
            // byte slot.
            if(price != null){
                dest.writeByte((byte)1);
                dest.writeDouble(price);
            }else{
                dest.writeByte((byte)0);
            }

            if(collectionId != null){
                dest.writeByte((byte)1);
                dest.writeString(collectionId);
            }else{
                dest.writeByte((byte)0);
            }

            // isNew gets no presence flag. Its one byte is 1 only when isNew is non-null and true,
            // which the short-circuit check guarantees before unboxing.
            dest.writeByte((byte)((isNew != null && isNew) ? 1 : 0));

            // The list gets its own flag, and writeTypedList then writes the element count and
            // each element. A null list writes only 0, while an empty list writes 1 and a count of
            // 0.
            if(variants != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(variants);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Reads the thirteen slots in write order. Each flagged slot is assigned only on a 1, and
         * isNew is always assigned. Because the nested list comes last, a mismatch inside a
         * variant's own encoding would not shift the scalar fields read before it.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                frameId = in.readInt();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            if(in.readByte() == 1){
                order = in.readInt();
            }

            if(in.readByte() == 1){
                frameTypeId = in.readString();
            }

            if(in.readByte() == 1){
                genderId = in.readString();
            }

            if(in.readByte() == 1){
                ageId = in.readString();
            }

            if(in.readByte() == 1){
                materialId = in.readString();
            }

            if(in.readByte() == 1){
                frameSizeId = in.readString();
            }

            if(in.readByte() == 1){
                frameSizeDesc = in.readString();
            }

            if(in.readByte() == 1){
                price = in.readDouble();
            }

            if(in.readByte() == 1){
                collectionId = in.readString();
            }

            // Reads the single isNew byte directly, so after this call isNew is never null: 1
            // gives true, and any other value gives false.
            isNew = in.readByte() == 1;

            // A fresh ArrayList is passed because readTypedList fills the list it is given. A flag
            // of 1 with a count of 0 therefore yields an empty list, while a flag of 0 leaves
            // variants unassigned.
            if(in.readByte() == 1){
                variants = new ArrayList<>();
                // Each element is rebuilt by VariantDTO.CREATOR, so the bytes here must match what
                // VariantDTO's writeToParcel produced for each element during writeTypedList.
                in.readTypedList(variants, VariantDTO.CREATOR);
            }
        }
    }

    /**
     * Parcelable holder for ten slots. Nine are flagged, nullable fields: Strings, two Doubles and
     * an Integer. mainVariant is encoded as one unflagged byte in the seventh position.
     */
    public static class BaseVariantDTO implements Parcelable{

        /**
         * - variantId field from VariantDTO
         */
        private String variantId;

        /**
         * - name field from VariantDTO
         */
        private String name;

        /**
         * - variantDescription field from VariantDTO
         */
        private String variantDescription;

        /**
         * - price field from VariantDTO
         */
        private Double price;

        /**
         * - colorId field from VariantDTO
         */
        private String colorId;

        /**
         * - order field from VariantDTO
         */
        private Integer order;

        /**
         * - mainVariant field from VariantDTO
         */
        private Boolean mainVariant;

        /**
         * - imageURL field from VariantDTO
         */
        private String imageURL;

        /**
         * - lastUpdate field from VariantDTO
         */
        private Double lastUpdate;

        /**
         * - imageURLFront field from VariantDTO
         */
        private String imageURLFront;


        /**
         * A fresh instance writes ten 0 bytes: nine absent flags plus a mainVariant byte of 0.
         */
        public BaseVariantDTO(){}

        /**
         * Parcel constructor used by CREATOR. It reads all ten slots starting at the current
         * position.
         */
        public BaseVariantDTO(Parcel in){
            readFromParcel(in);
        }

        public void setVariantId(String variantId){
            this.variantId = variantId;
        }

        public String getVariantId(){
            return this.variantId;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }

        public void setVariantDescription(String variantDescription){
            this.variantDescription = variantDescription;
        }

        public String getVariantDescription(){
            return this.variantDescription;
        }

        public void setPrice(Double price){
            this.price = price;
        }

        public Double getPrice(){
            return this.price;
        }

        public void setColorId(String colorId){
            this.colorId = colorId;
        }

        public String getColorId(){
            return this.colorId;
        }

        public void setOrder(Integer order){
            this.order = order;
        }

        public Integer getOrder(){
            return this.order;
        }

        public void setMainVariant(Boolean mainVariant){
            this.mainVariant = mainVariant;
        }

        public Boolean getMainVariant(){
            return this.mainVariant;
        }

        public void setImageURL(String imageURL){
            this.imageURL = imageURL;
        }

        public String getImageURL(){
            return this.imageURL;
        }

        public void setLastUpdate(Double lastUpdate){
            this.lastUpdate = lastUpdate;
        }

        public Double getLastUpdate(){
            return this.lastUpdate;
        }

        public void setImageURLFront(String imageURLFront){
            this.imageURLFront = imageURLFront;
        }

        public String getImageURLFront(){
            return this.imageURLFront;
        }

        /**
         * Builds one BaseVariantDTO per call from the parcel's current position.
         */
        public static final Creator<BaseVariantDTO> CREATOR = new Creator<BaseVariantDTO>() {
            @Override
            public BaseVariantDTO createFromParcel(Parcel in) {
                return new BaseVariantDTO(in);
            }

            @Override
            public BaseVariantDTO[] newArray(int size) {
                return new BaseVariantDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Slot order is variantId, name, variantDescription, price, colorId, order, mainVariant,
         * imageURL, lastUpdate, imageURLFront. Example: variantId "V1", price 120.0, mainVariant
         * false and the rest null writes 1,"V1" | 0 | 0 | 1,120.0 | 0 | 0 | 0 | 0 | 0 | 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(variantId != null){
                dest.writeByte((byte)1);
                dest.writeString(variantId);
            }else{
                dest.writeByte((byte)0);
            }

            if(name != null){
                dest.writeByte((byte)1);
                dest.writeString(name);
            }else{
                dest.writeByte((byte)0);
            }

            if(variantDescription != null){
                dest.writeByte((byte)1);
                dest.writeString(variantDescription);
            }else{
                dest.writeByte((byte)0);
            }

            if(price != null){
                dest.writeByte((byte)1);
                dest.writeDouble(price);
            }else{
                dest.writeByte((byte)0);
            }

            if(colorId != null){
                dest.writeByte((byte)1);
                dest.writeString(colorId);
            }else{
                dest.writeByte((byte)0);
            }

            if(order != null){
                dest.writeByte((byte)1);
                dest.writeInt(order);
            }else{
                dest.writeByte((byte)0);
            }

            // Writes 1 only for a non-null TRUE. The null check comes first so that a null
            // mainVariant is never unboxed.
            dest.writeByte((byte)((mainVariant != null && mainVariant) ? 1 : 0));

            if(imageURL != null){
                dest.writeByte((byte)1);
                dest.writeString(imageURL);
            }else{
                dest.writeByte((byte)0);
            }

            if(lastUpdate != null){
                dest.writeByte((byte)1);
                dest.writeDouble(lastUpdate);
            }else{
                dest.writeByte((byte)0);
            }

            if(imageURLFront != null){
                dest.writeByte((byte)1);
                dest.writeString(imageURLFront);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Mirrors writeToParcel. The unflagged mainVariant byte sits between order and imageURL,
         * so it must be read exactly there or the three later slots go out of step.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                variantId = in.readString();
            }

            if(in.readByte() == 1){
                name = in.readString();
            }

            if(in.readByte() == 1){
                variantDescription = in.readString();
            }

            if(in.readByte() == 1){
                price = in.readDouble();
            }

            if(in.readByte() == 1){
                colorId = in.readString();
            }

            if(in.readByte() == 1){
                order = in.readInt();
            }

            // Always assigns mainVariant, so a variant read from a parcel has true or false here,
            // never null.
            mainVariant = in.readByte() == 1;

            if(in.readByte() == 1){
                imageURL = in.readString();
            }

            if(in.readByte() == 1){
                lastUpdate = in.readDouble();
            }

            // Last slot. After this read the parcel position rests past the variant, where
            // writeTypedList placed the next element or the end of the list.
            if(in.readByte() == 1){
                imageURLFront = in.readString();
            }
        }
    }

    /**
     * Parcelable with no fields. writeToParcel writes no bytes and readFromParcel consumes none,
     * so parcelling an instance only transmits its type.
     */
    public static class BaseUpdateDBRequestDTO implements Parcelable{

        public BaseUpdateDBRequestDTO(){}

        /**
         * Reads nothing from in, so constructing from a parcel leaves its position unchanged.
         */
        public BaseUpdateDBRequestDTO(Parcel in){
            readFromParcel(in);
        }

        /**
         * Every call yields a new, empty instance, whatever bytes follow in the parcel.
         */
        public static final Creator<BaseUpdateDBRequestDTO> CREATOR = new Creator<BaseUpdateDBRequestDTO>() {
            @Override
            public BaseUpdateDBRequestDTO createFromParcel(Parcel in) {
                return new BaseUpdateDBRequestDTO(in);
            }

            @Override
            public BaseUpdateDBRequestDTO[] newArray(int size) {
                return new BaseUpdateDBRequestDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Intentionally writes no bytes. Any field added to this class needs a write here and a
         * matching read in readFromParcel at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        /**
         * Consumes nothing, matching writeToParcel's empty output.
         */
        public void readFromParcel(Parcel in){

        }
    }

    /**
     * Parcelable response holder with eleven flagged slots: a status string, a status message and
     * nine lists, one per record type, each written with writeTypedList.
     */
    public static class BaseUpdateDBResponseDTO implements Parcelable{

        /**
         * - status field from UpdateDBResponseDTO
         */
        private String status;

        /**
         * - statusMessage field from UpdateDBResponseDTO
         */
        private String statusMessage;

        /**
         * - promos field from UpdateDBResponseDTO
         */
        private List<PromoDTO> promos;

        /**
         * - ages field from UpdateDBResponseDTO
         */
        private List<AgeDTO> ages;

        /**
         * - genders field from UpdateDBResponseDTO
         */
        private List<GenderDTO> genders;

        /**
         * - frameTypes field from UpdateDBResponseDTO
         */
        private List<FrameTypeDTO> frameTypes;

        /**
         * - colors field from UpdateDBResponseDTO
         */
        private List<ColorDTO> colors;

        /**
         * - collections field from UpdateDBResponseDTO
         */
        private List<CollectionDTO> collections;

        /**
         * - materials field from UpdateDBResponseDTO
         */
        private List<MaterialDTO> materials;

        /**
         * - frameSizes field from UpdateDBResponseDTO
         */
        private List<FrameSizeDTO> frameSizes;

        /**
         * - frames field from UpdateDBResponseDTO
         */
        private List<FrameDTO> frames;


        /**
         * All eleven fields start null, so an empty response parcels to eleven 0 flags.
         */
        public BaseUpdateDBResponseDTO(){}

        /**
         * Parcel constructor used by CREATOR. It reads the two strings and then the nine lists,
         * each list rebuilt with its element type's CREATOR.
         */
        public BaseUpdateDBResponseDTO(Parcel in){
            readFromParcel(in);
        }

        public void setStatus(String status){
            this.status = status;
        }

        public String getStatus(){
            return this.status;
        }

        public void setStatusMessage(String statusMessage){
            this.statusMessage = statusMessage;
        }

        public String getStatusMessage(){
            return this.statusMessage;
        }

        /**
         * As with the other list setters here, the caller's list reference is kept as is, so later
         * changes made to that list through either reference are shared with this object.
         */
        public void setPromos(List<PromoDTO> promos){
            this.promos = promos;
        }

        public List<PromoDTO> getPromos(){
            return this.promos;
        }

        public void setAges(List<AgeDTO> ages){
            this.ages = ages;
        }

        public List<AgeDTO> getAges(){
            return this.ages;
        }

        public void setGenders(List<GenderDTO> genders){
            this.genders = genders;
        }

        public List<GenderDTO> getGenders(){
            return this.genders;
        }

        public void setFrameTypes(List<FrameTypeDTO> frameTypes){
            this.frameTypes = frameTypes;
        }

        public List<FrameTypeDTO> getFrameTypes(){
            return this.frameTypes;
        }

        public void setColors(List<ColorDTO> colors){
            this.colors = colors;
        }

        public List<ColorDTO> getColors(){
            return this.colors;
        }

        public void setCollections(List<CollectionDTO> collections){
            this.collections = collections;
        }

        public List<CollectionDTO> getCollections(){
            return this.collections;
        }

        public void setMaterials(List<MaterialDTO> materials){
            this.materials = materials;
        }

        public List<MaterialDTO> getMaterials(){
            return this.materials;
        }

        public void setFrameSizes(List<FrameSizeDTO> frameSizes){
            this.frameSizes = frameSizes;
        }

        public List<FrameSizeDTO> getFrameSizes(){
            return this.frameSizes;
        }

        public void setFrames(List<FrameDTO> frames){
            this.frames = frames;
        }

        public List<FrameDTO> getFrames(){
            return this.frames;
        }

        /**
         * Rebuilds a full response, including every nested list element, from one pass over the
         * parcel.
         */
        public static final Creator<BaseUpdateDBResponseDTO> CREATOR = new Creator<BaseUpdateDBResponseDTO>() {
            @Override
            public BaseUpdateDBResponseDTO createFromParcel(Parcel in) {
                return new BaseUpdateDBResponseDTO(in);
            }

            @Override
            public BaseUpdateDBResponseDTO[] newArray(int size) {
                return new BaseUpdateDBResponseDTO[size];
            }
        };

        /**
         * Zero because none of the fields, the lists included, are file descriptors at this level.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes status and statusMessage, then promos, ages, genders, frameTypes, colors,
         * collections, materials, frameSizes and frames, each behind a presence byte. Example:
         * status "OK", statusMessage null, promos empty and all other lists null writes 1,"OK" | 0
         * | 1,count 0 | and then eight 0 flags.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if(status != null){
                dest.writeByte((byte)1);
                dest.writeString(status);
            }else{
                dest.writeByte((byte)0);
            }

            if(statusMessage != null){
                dest.writeByte((byte)1);
                dest.writeString(statusMessage);
            }else{
                dest.writeByte((byte)0);
            }

            // The list's own flag comes before writeTypedList's count and elements, so a null list
            // is told apart from an empty one: 0 versus 1 followed by a count of 0.
            if(promos != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(promos);
            }else{
                dest.writeByte((byte)0);
            }

            if(ages != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(ages);
            }else{
                dest.writeByte((byte)0);
            }

            if(genders != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(genders);
            }else{
                dest.writeByte((byte)0);
            }

            if(frameTypes != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(frameTypes);
            }else{
                dest.writeByte((byte)0);
            }

            if(colors != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(colors);
            }else{
                dest.writeByte((byte)0);
            }

            if(collections != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(collections);
            }else{
                dest.writeByte((byte)0);
            }

            if(materials != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(materials);
            }else{
                dest.writeByte((byte)0);
            }

            if(frameSizes != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(frameSizes);
            }else{
                dest.writeByte((byte)0);
            }

            // frames is the last slot. Each frame's encoding carries its own nested variant list,
            // so this single call can write many levels of data.
            if(frames != null){
                dest.writeByte((byte)1);
                dest.writeTypedList(frames);
            }else{
                dest.writeByte((byte)0);
            }
        }

        /**
         * Reads the eleven slots in write order. Each present list is rebuilt into a new ArrayList
         * with the CREATOR of its element type, and absent lists stay as they were, which is null
         * on a new instance.
         */
        public void readFromParcel(Parcel in){

            if(in.readByte() == 1){
                status = in.readString();
            }

            if(in.readByte() == 1){
                statusMessage = in.readString();
            }

            // The reader for promos must pair with how PromoDTO elements were written. A mismatch
            // here would misalign the flags of all eight lists after it.
            if(in.readByte() == 1){
                promos = new ArrayList<>();
                in.readTypedList(promos, PromoDTO.CREATOR);
            }

            if(in.readByte() == 1){
                ages = new ArrayList<>();
                in.readTypedList(ages, AgeDTO.CREATOR);
            }

            if(in.readByte() == 1){
                genders = new ArrayList<>();
                in.readTypedList(genders, GenderDTO.CREATOR);
            }

            if(in.readByte() == 1){
                frameTypes = new ArrayList<>();
                in.readTypedList(frameTypes, FrameTypeDTO.CREATOR);
            }

            if(in.readByte() == 1){
                colors = new ArrayList<>();
                in.readTypedList(colors, ColorDTO.CREATOR);
            }

            if(in.readByte() == 1){
                collections = new ArrayList<>();
                in.readTypedList(collections, CollectionDTO.CREATOR);
            }

            if(in.readByte() == 1){
                materials = new ArrayList<>();
                in.readTypedList(materials, MaterialDTO.CREATOR);
            }

            if(in.readByte() == 1){
                frameSizes = new ArrayList<>();
                in.readTypedList(frameSizes, FrameSizeDTO.CREATOR);
            }

            // Last read. The frames list is restored with FrameDTO.CREATOR, which in turn reads
            // each frame's nested variants.
            if(in.readByte() == 1){
                frames = new ArrayList<>();
                in.readTypedList(frames, FrameDTO.CREATOR);
            }
        }
    }
}
