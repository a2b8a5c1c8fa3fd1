/*
 * The frame type over the generated base. Besides the Parcel constructor and CREATOR, it adds
 * getDefaultVariant to pick which variant of a frame stands for it.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class FrameDTO extends MultiopticasDTOBundle.BaseFrameDTO {

	public FrameDTO() {
		super();
	}

	public FrameDTO(Parcel source) {
		super(source);
	}

	/**
	 * @return the variant marked as main, else the first one (null for a frame with no variants)
	 */
	public VariantDTO getDefaultVariant() {
		// Scans the variants in list order and returns the first one flagged main.
		// Boolean.TRUE.equals treats a null flag as false instead of throwing.
		for (VariantDTO variant : getVariants()) {
			if (Boolean.TRUE.equals(variant.getMainVariant())) {
				return variant;
			}
		}
		// Fallback for when no variant is flagged. For example, variants [A(false), B(null)]
		// return A. When two are flagged, the earlier flagged one is returned by the loop above.
		return getVariants().isEmpty() ? null : getVariants().get(0);
	}

	public static final Parcelable.Creator<FrameDTO> CREATOR = new Parcelable.Creator<FrameDTO>(){
		@Override
		public FrameDTO createFromParcel(Parcel source) {
			return new FrameDTO(source);
		}

		@Override
		public FrameDTO[] newArray(int size) {
			return new FrameDTO[size];
		}
	};
}
