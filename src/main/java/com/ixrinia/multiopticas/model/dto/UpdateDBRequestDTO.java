/*
 * The concrete update-request type over the generated base. It carries no behaviour of its own
 * beyond the constructors and the CREATOR that Parcelable needs, and UpdateDBRequestDAO creates it
 * empty.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class UpdateDBRequestDTO extends MultiopticasDTOBundle.BaseUpdateDBRequestDTO {

	public UpdateDBRequestDTO() {
		super();
	}

	/**
	 * Used by CREATOR. The base class does all reading from the Parcel.
	 */
	public UpdateDBRequestDTO(Parcel source) {
		super(source);
	}

	/**
	 * The exact name CREATOR is what Android looks up to recreate this request from a Parcel.
	 */
	public static final Parcelable.Creator<UpdateDBRequestDTO> CREATOR = new Parcelable.Creator<UpdateDBRequestDTO>(){
		@Override
		public UpdateDBRequestDTO createFromParcel(Parcel source) {
			return new UpdateDBRequestDTO(source);
		}

		@Override
		public UpdateDBRequestDTO[] newArray(int size) {
			return new UpdateDBRequestDTO[size];
		}
	};
}
