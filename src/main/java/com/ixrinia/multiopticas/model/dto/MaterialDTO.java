/*
 * A concrete material type over the generated base. Its only additions are the two constructors
 * and the CREATOR required by Parcelable.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class MaterialDTO extends MultiopticasDTOBundle.BaseMaterialDTO {

	public MaterialDTO() {
		super();
	}

	/**
	 * Invoked from CREATOR. The base class reads every field from the Parcel.
	 */
	public MaterialDTO(Parcel source) {
		super(source);
	}

	/**
	 * Android reads this public static field by name to rebuild MaterialDTO objects and arrays.
	 */
	public static final Parcelable.Creator<MaterialDTO> CREATOR = new Parcelable.Creator<MaterialDTO>(){
		@Override
		public MaterialDTO createFromParcel(Parcel source) {
			return new MaterialDTO(source);
		}

		@Override
		public MaterialDTO[] newArray(int size) {
			return new MaterialDTO[size];
		}
	};
}
