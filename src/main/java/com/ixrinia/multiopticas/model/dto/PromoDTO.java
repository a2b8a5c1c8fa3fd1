/*
 * A concrete promotion type over the MultiopticasDTOBundle base. It adds only the constructors and
 * the CREATOR used by Parcelable.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class PromoDTO extends MultiopticasDTOBundle.BasePromoDTO {

	public PromoDTO() {
		super();
	}

	/**
	 * Called through CREATOR. The base class reads every field from the Parcel.
	 */
	public PromoDTO(Parcel source) {
		super(source);
	}

	/**
	 * Android locates this field by name when it unparcels PromoDTO.
	 */
	public static final Parcelable.Creator<PromoDTO> CREATOR = new Parcelable.Creator<PromoDTO>(){
		@Override
		public PromoDTO createFromParcel(Parcel source) {
			return new PromoDTO(source);
		}

		@Override
		public PromoDTO[] newArray(int size) {
			return new PromoDTO[size];
		}
	};
}
