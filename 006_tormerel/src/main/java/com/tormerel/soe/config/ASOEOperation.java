package com.tormerel.soe.config;

import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.util.StringUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Base class for all SOE operations.
 */
public abstract class ASOEOperation extends ASOEUnboundQRProvider {

	/**
	 * Returns the array of parameter names for this operation.
	 * 
	 * @return an array of parameter names for this operation
	 */
	public abstract String[] getParamNames();

	// --------------------------------------------------------------------------
	// static part:
	// --------------------------------------------------------------------------
	/** output formats json and html */
	public static final Set<EOutputFormat> OUT_JSON_AND_HTML = new HashSet<>();
	/** output format json only */
	public static final Set<EOutputFormat> OUT_JSON_ONLY = new HashSet<>();
	static {
		// These sets are mutable and shared by every operation; the constructor copies them into
		// an array, so later changes do not affect operations that already exist.
		OUT_JSON_AND_HTML.add(EOutputFormat.html);
		OUT_JSON_AND_HTML.add(EOutputFormat.json);
		OUT_JSON_ONLY.add(EOutputFormat.json);
	}

	// --------------------------------------------------------------------------
	// non-static part:
	// --------------------------------------------------------------------------
	private final String operationName;
	private final EOutputFormat[] outputFormats;
	private final boolean isPostOnly;

	/**
	 * Constructor getting an operation name, a set of output formats and a
	 * selector for post-only operations.
	 * 
	 * @param operationName
	 *            the name of the operation, e.g. 'soe_base'
	 * @param outputFormats
	 *            the set of output formats
	 * @param isPostOnly
	 *            selector if operation is post-only
	 */
	public ASOEOperation(String operationName, final Set<EOutputFormat> outputFormats, final boolean isPostOnly) {
		this.operationName = operationName;
		// The array order follows HashSet iteration, so the order of format names in the schema is
		// not fixed.
		this.outputFormats = outputFormats.toArray(new EOutputFormat[outputFormats.size()]);
		this.isPostOnly = isPostOnly;
	}

	/**
	 * Returns the operation name.
	 * 
	 * @return the operation name
	 */
	public String getOperationName() {
		return operationName;
	}

	/**
	 * Generates a {@link JSONObject} containing all interface definitions of
	 * the operation.
	 * 
	 * @return a {@link JSONObject} containing all interface definitions of the
	 *         operation
	 */
	JSONObject createOperationJO() {
		// create operation JSONObject
		String params = StringUtil.concatCommaNoBrackets((Object[]) getParamNames());
		String formats = StringUtil.concatCommaNoBrackets(formatNamesOf(outputFormats));
		// The post-only flag is passed straight into the Esri operation schema.
		JSONObject operationJO = ServerUtilities.createOperation(operationName, params, formats, isPostOnly);
		return operationJO;
	}

	/*
	 * Returns format names of given output formats.
	 */
	private String[] formatNamesOf(EOutputFormat[] outputFormats) {
		String[] formatNames = new String[outputFormats.length];
		for (int i = 0; i < outputFormats.length; i++) {
			formatNames[i] = outputFormats[i].name();
		}
		return formatNames;
	}
}
