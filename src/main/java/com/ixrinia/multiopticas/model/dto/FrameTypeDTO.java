/*
 * A concrete frame-type DTO over the generated base. It contributes only the constructors and the
 * CREATOR needed for Parcelable.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class FrameTypeDTO extends MultiopticasDTOBundle.BaseFrameTypeDTO {

	public FrameTypeDTO() {
		super();
	}

	/**
	 * Reached from CREATOR. The base class constructor reads every field from the Parcel.
	 */
	public FrameTypeDTO(Parcel source) {
		super(source);
	}

	/**
	 * The name CREATOR is required by Android's Parcelable lookup, and newArray sizes the typed
	 * array.
	 */
	public static final Parcelable.Creator<FrameTypeDTO> CREATOR = new Parcelable.Creator<FrameTypeDTO>(){
		@Override
		public FrameTypeDTO createFromParcel(Parcel source) {
			return new FrameTypeDTO(source);
		}

		@Override
		public FrameTypeDTO[] newArray(int size) {
			return new FrameTypeDTO[size];
		}
	};
}
