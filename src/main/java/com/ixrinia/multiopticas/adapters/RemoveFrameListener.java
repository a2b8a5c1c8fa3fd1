/*
 * Callback that receives the frame whose remove icon was clicked in CatalogImageAdapter.
 */
package com.ixrinia.multiopticas.adapters;

import com.ixrinia.multiopticas.model.dto.FrameDTO;

public interface RemoveFrameListener {
	public void remove(FrameDTO frame);
}
