package com.tormerel.functions.impl.geooffice.online.product;

/**
 * The products of the BEV (Grundstücksdatenbank) that an object (order) of the GeoOffice Online
 * service is saved for. The service takes them as one number (lProdukte), the set of the product
 * bits: parcel register (GST) 1, owners (EIG) 2, DXF drawing 4.
 */
public enum ProductType {

	/** Parcel register, owners and DXF drawing ("BEV GST,EIG,DXF"). */
	GST_EIG_DXF(1L | 2L | 4L);

	/**
	 * The product bits or-ed together: 1 | 2 | 4 = 7 orders parcel register, owners and DXF
	 * drawing at once.
	 */
	private final long code;

	ProductType(final long code) {
		this.code = code;
	}

	/**
	 * @return the number the service takes for the products
	 */
	public long getCode() {
		return code;
	}
}
