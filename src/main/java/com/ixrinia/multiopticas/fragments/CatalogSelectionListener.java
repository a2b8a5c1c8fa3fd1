/*
 * Callback through which CatalogFragment passes on the frame the user tapped.
 */
package com.ixrinia.multiopticas.fragments;

import com.ixrinia.multiopticas.model.dto.FrameDTO;

public interface CatalogSelectionListener {

	void frameSelected(FrameDTO dto);

}
