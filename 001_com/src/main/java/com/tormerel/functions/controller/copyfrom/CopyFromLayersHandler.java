/*
 * Answers a copy-from request for an edit layer by turning the layer's action list into client
 * records and attaching them to the response. execute reads its input only from the passed
 * EditLayer and writes the result only through the response's GET_COPYFROMLAYERS slot.
 */
package com.tormerel.functions.controller.copyfrom;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_COPYFROMLAYERS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_COPYFROMLAYERS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.render.EditRecords;

import java.util.List;

public class CopyFromLayersHandler extends EditProcessorBase<EDIT_GET_COPYFROMLAYERS_Client, GET_COPYFROMLAYERS_Client> {
	private static final long serialVersionUID = 6089469519517423797L;

	@Override
	public <T extends ServiceType> void execute(final EDIT_GET_COPYFROMLAYERS_Client request,
			final RES_Client response, final EditLayer<T> stateEditLayer) {
		try {
			// Raw List as returned by getActions; it serves both as the emptiness check and as the
			// input to buildClientRecords.
			final List actions = stateEditLayer.getActions();

			// neither actions nor editing allowed: nothing to copy from
			if (actions.isEmpty() && !stateEditLayer.isEditingAllowed()) {
				throw ThrowableUtil.create("no copyfrom layers available", null);

			}

			// otherwise, build the copyfrom data
			final GET_COPYFROMLAYERS_Client getCopyFr = new GET_COPYFROMLAYERS_Client();
			getCopyFr.setData(EditRecords.buildClientRecords(actions));

			response.setGET_COPYFROMLAYERS(getCopyFr);

		} catch (final Throwable t) {
			// This also catches the 'no copyfrom layers' exception thrown above, so callers see it
			// wrapped inside 'failed to process the edit operation'.
			throw ThrowableUtil.create("failed to process the edit operation", t);
		}
	}
}
