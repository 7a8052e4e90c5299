/*
 * Converts one create-edit instruction into a GUI edit-layer bean. The instruction's id becomes
 * both the bean's id and its value. Its create actions are filtered down to those the core GUI
 * client supports, and its category and geometry flags are fixed to false.
 */
package com.tormerel.gui5.editlayer;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Layer;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.connectivity.editing.create.CreateEditInstruction;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditActionSupport;

class EditLayerMapper {

	/**
	 * Every call on this mapper fills and returns this one instance, so a second call would add
	 * more edit actions to it; the provider creates a new mapper for each instruction.
	 */
	private final Type_Gui5_Edit_Layer layer = new Type_Gui5_Edit_Layer();

	public EditLayerMapper() {
		super();
	}

	public Type_Gui5_Edit_Layer toEditLayer(CreateEditInstruction instruction) {
		if (instruction == null) {
			throw new IllegalArgumentException("entry is missing!");
		}
		layer.setId(instruction.getIdAsString());
		layer.setLabel(instruction.getLabel());
		layer.setValue(instruction.getIdAsString());

		addEditActions(instruction);

		layer.setIs_Category(false);
		layer.setDefault_Edit_Action(instruction.getLayerName());
		layer.setIs_Create_Geometry(false);
		layer.setIs_Edit_Geometry(false);
		layer.setIs_Create_Attributes(instruction.isStrict());
		layer.setIs_Edit_Attributes(instruction.isLegacy());
		return layer;
	}

	private void addEditActions(CreateEditInstruction instruction) {
		for (final Editaction_List action : instruction.getCreateActions()) {
			EditAction editAction = EditAction.fromConfigAction(action);

			// An unsupported action is logged and left out, and the layer is still built.
			if (!EditActionSupport.isSupportedIn(editAction, GuiClient.core)) {
				EditActionSupport.logGuiRemoval(editAction);
				continue;
			}

			layer.getEdit_Actions().add(EditActionSupport.configName(editAction));
		}
	}

}
