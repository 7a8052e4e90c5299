package com.tormerel.rest.api.flexjs.resource;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.resource.supplier.EntitySupplierFactory;

import java.util.Optional;

public interface IRestResourceResult extends IRestResourceRoot {

	// -------------------------------------------------------------------------
	// Getter & Setter
	// -------------------------------------------------------------------------

	/**
	 * @return the responseFormat
	 */
	ERestResponseFormat getResponseFormat();

	/**
	 * URL to retrieve binary data of this resource
	 */
	Optional<String> getResourceUrl();

	/**
	 * Time taken to produce this result, in milliseconds.
	 */
	long getExecutionMs();

	void setExecutionMs(long executionMs);

	/**
	 * Return {@link IEntitySupplier} for {@link IRestResource}
	 */
	default IEntitySupplier getEntitySupplier() {
		// The factory picks the supplier from the concrete result type, so implementations
		// normally need not override this.
		return EntitySupplierFactory.supplierFor(this);
	}
}
