/*
 * Turns a stored JSON request template into a concrete request by filling its placeholders from a
 * JSON argument object. The placeholders are parsed once in the constructor, and their names also
 * serve as the operation's parameter names.
 */
package com.tormerel.soe.config;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.EFormat;
import com.tormerel.comm.util.AttributeToken;
import com.tormerel.comm.util.IAttributeToken;
import com.tormerel.soe.SOEUnbound;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class SOEStatusResourceOperation extends ASOEOperation {

	private final String unboundRequestRaw;
	private final List<IAttributeToken> attributeTokens;

	public SOEStatusResourceOperation(final String operationName, final String unboundRequestRaw) {
		super(operationName, ASOEOperation.OUT_JSON_ONLY, false);
		this.unboundRequestRaw = unboundRequestRaw;
		attributeTokens = AttributeToken.parsePlaceholders(unboundRequestRaw);
	}

	@Override
	public SOEUnbound getSOEUnboundQ(final String requestUrl) throws Exception {
		String soeUnboundRequestRaw = unboundRequestRaw;
		final JSONObject jObject = new JSONObject(requestUrl);
		// Each placeholder takes the string of the same name from the argument object,
		// JSON-escaped so that a value a"b goes into the template as a\"b. A name missing from the
		// arguments is filled with an empty string.
		for (final IAttributeToken input : attributeTokens) {
			// substitute placeholder with passed json argument
			String replacementValue = "";
			if (jObject.has(input.getName())) {
				replacementValue = StringEscapeUtils.escapeJson(jObject.getString(input.getName()));
			}
			soeUnboundRequestRaw = input.replace(replacementValue, soeUnboundRequestRaw);
		}
		return new SOEUnbound(EFormat.JSON, soeUnboundRequestRaw);
	}

	@Override
	public SOEUnbound getSOEUnboundR(final String responseText) throws Exception {
		return new SOEUnbound(EFormat.JSON, responseText);
	}

	@Override
	public String[] getParamNames() {
		// The names come in the order in which parsePlaceholders returned the tokens.
		final String[] paramNames = new String[attributeTokens.size()];
		for (int i = 0; i < attributeTokens.size(); i++) {
			final IAttributeToken input = attributeTokens.get(i);
			paramNames[i] = input.getName();
		}
		return paramNames;
	}

}
