package com.tormerel.rest.api.flexjs.resource.supplier;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.resource.IEntitySupplier;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.util.JsonUtil;

/**
 * Static helper that picks a rendering lambda by the result's response format; the lambda runs
 * only when the supplier is called, so the result is serialized at that moment.
 */
public class EntitySupplierFactory {

	/**
	 * 
	 * @param result Resource result DTO instances.
	 * @return Entity supplier to render a REST response.
	 */
	public static IEntitySupplier supplierFor(final IRestResourceResult result) {
		// Each branch compares enum constants by identity; a format added to the enum without a
		// branch here falls through to the AssertionError.
		if(result.getResponseFormat()==ERestResponseFormat.JSON) {
			return () -> JsonUtil.toJson(result);
		}
		else if(result.getResponseFormat()==ERestResponseFormat.PJSON) {
			return () -> JsonUtil.toJsonPretty(result);
		}
		else if(result.getResponseFormat()==ERestResponseFormat.HTML) {
			return () -> JsonUtil.toJson(result); // HTML is rendered as plain JSON.
		}
		else throw new AssertionError("response format not supported");
	}
	
	private EntitySupplierFactory() {}
}
