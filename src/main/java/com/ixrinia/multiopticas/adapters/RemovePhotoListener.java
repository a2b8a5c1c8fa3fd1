/*
 * Callback that receives the photo whose remove icon was clicked in MirrorPhotoAdapter.
 */
package com.ixrinia.multiopticas.adapters;

import com.ixrinia.multiopticas.model.dto.MirrorPhotoDTO;

public interface RemovePhotoListener {
	public void remove(MirrorPhotoDTO photo);
}
