package com.tormerel.functions.impl.editing.fields;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;
import com.tormerel.gui5.editlayers.ExternalAppFactory;

import java.util.List;

/**
 * A responder to EDIT-FEATURES- and GET-FIELDS-requests to
 * add an external application handling these actions.
 */
public class ExternalAppResponder<Q extends Edit_Request, R extends Edit_Response, T extends ServiceType> extends EntryEditTask<Q, R, T> {

	/**
	 * Constructor to create an {@link ExternalAppResponder}.
	 *
	 * @param context The {@link com.tormerel.functions.impl.editing.action.EditAction} of the request.
	 * @param layer The {@link EditLayer} supplying data for the requested action.
	 * @param request The performed Webobjects-Request
	 * @param response  The results to send back to the Web-App
	 * @param items The currently handled {@link EditItem}s
	 */
	public ExternalAppResponder(
		final com.tormerel.functions.impl.editing.action.EditAction context,
		final EditLayer<T> layer,
		final Q request,
		final R response,
		final List<EditItem> items
	) {
		super(context, layer, request, response, items);
	}

	@Override
	public void run() {
		// The lookup is reset before the external app is resolved, so state from an earlier run is
		// not reused.
		this.resetLookup();
		this.setExternalApp();
	}

	/**
	 * Method to set the external app to the response.
	 * The external app is only added, if the external
	 * editing function allows the current entries.
	 */
	private void setExternalApp() {
		ExternalappEditingFunction ext = this.getDataAccess().getExternalApp();
		// Without an external editing function, or when it rejects the current entries, the
		// response keeps no external app set.
		if (ext == null || !ext.hasAllowedEditAction(getEntries())) {
			return;
		}
		// The identifier of the edit layer is passed so the external app is tied to the affected
		// records.
		this.getResponse().setExternal_App(ExternalAppFactory.build(ext, this.getDataAccess().resolveFeatureLayer().toString(), getEntries()));
	}
}
