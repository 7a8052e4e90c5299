package com.tormerel.functions.impl.geooffice.online.client;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.geooffice.agda.core.CadastralReference;

import org.apache.commons.lang3.StringUtils;

/**
 * What a GeoOffice Online object (order) is made for: the cadastral community (Katastralgemeinde)
 * and the parcels (Grundstücke, their numbers separated by blanks, e.g. "326/1 325 14").
 */
public class ObjectParameters {

	private final Long cadastralCommunity;

	private final String parcels;

	public ObjectParameters(final Long cadastralCommunity, final String parcels) {
		this.cadastralCommunity = cadastralCommunity;
		this.parcels = parcels;
	}

	/**
	 * @return the parameters as the 008 AGDA client takes them (land key and parcel numbers)
	 */
	public CadastralReference toCadastralReference() {
		// Checked at conversion, not in the constructor, so incomplete parameters can be built and
		// printed and fail only when a request is made.
		if (cadastralCommunity == null) {
			throw ThrowableUtil.create("No cadastral community (Katastralgemeinde) given for the GeoOffice Online object");
		}
		if (StringUtils.isBlank(parcels)) {
			throw ThrowableUtil.create("No parcels (Grundstücke) given for the GeoOffice Online object");
		}
		// Only the outer blanks are removed; the blanks between parcel numbers stay, e.g. " 326/1
		// 325 " gives "326/1 325".
		return new CadastralReference(cadastralCommunity.longValue(), parcels.trim());
	}

	@Override
	public String toString() {
		return "ObjectParameters[" + cadastralCommunity + ", " + parcels + "]";
	}
}
