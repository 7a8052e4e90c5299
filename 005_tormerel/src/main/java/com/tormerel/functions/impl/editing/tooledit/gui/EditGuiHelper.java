/*
 * Lays out an edit GUI container from the snap profile that the shared SnapProfiles instance holds
 * under the layer's key; the private constructor keeps the class to its static call.
 */
package com.tormerel.functions.impl.editing.tooledit.gui;

import com.tormerel.core.connectivity.GuiContainer;
import com.tormerel.functions.impl.snap.SnapProfiles;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.gui.util.GuiUtils;

public class EditGuiHelper {

	private EditGuiHelper() {
	}

	public static void populateGui(EditableLayer<?> layer, GuiContainer gresolve) {
		GuiUtils.setLayout(gresolve, 2,
				SnapProfiles.getInstance().getProfiles().getProfile(layer.getLayerKey()), false);
	}

}
