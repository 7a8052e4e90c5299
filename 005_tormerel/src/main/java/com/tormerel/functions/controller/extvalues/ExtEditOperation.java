package com.tormerel.functions.controller.extvalues;

import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.impl.editing.data.values.extent.EditExtentResolver;
import com.tormerel.functions.impl.editing.data.extent.EditExtentSource;
import com.tormerel.functions.impl.editing.data.values.extent.EditExtentStorage;

import java.util.Optional;

/**
 * Controller for {@link ExtEdit} requests.
 *
 */
public class ExtEditOperation extends AbstractRequestController {

	/**
	 * Version value of this class.
	 */
	private static final long SERIAL_VERSION = 6015785139499247803L;

	/**
	 * Saves an extension edit.
	 *
	 * @param extvEdit
	 *            the received extension edit request
	 * @param response
	 *            the result to display for the request
	 */
	public void saveExtEdit(final ExtEdit extvEdit, final RES_Client response) {
		// Resolve source data for extension edit
		final Optional<EditExtentSource> source = EditExtentResolver.resolve(extvEdit);
		// When nothing resolves from the request, nothing is stored, but the request is still
		// echoed back.
		if (source.isPresent()) {
			// Save source data for extension edit
			EditExtentStorage.save(source.get());
		}
		// The response returns the received request object itself as its result.
		response.setEXTEDIT(extvEdit);
	}

	@Override
	public void process(final Request request, final RES_Client response) {
		// The request is cast to ExtEdit, so any other request type fails here with a class cast
		// error.
		saveExtEdit((ExtEdit) request, response);
	}

}
