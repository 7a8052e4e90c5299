/*
 * Runs a buffer query for a REST request in two passes: an external-call locate over the request's
 * query and key parameters, then, if that locate selected records, a buffer search around them.
 * extractParams filters request parameters into the name-keyed map that buildBufferResult reads,
 * and hasBufferParams tells whether the three required buffer keys are in it. buildBufferResult
 * reads each pass's selection from the shared RecordSetManager singleton or, when that has none,
 * from the MultiLayerRecords result map. It may set feature locations and a buffer flag on the
 * response, and it returns the image center of the final selection.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_BUFFER_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.QUERY_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.ParameterLists;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.request.ExtcallRequestParser;
import com.tormerel.core.controller.PARAM;
import com.tormerel.functions.controller.GetBufferResultsHandler;
import com.tormerel.functions.controller.query2.ExtCallWrapperRenderer;
import com.tormerel.functions.controller.action.query.QueryLocationConverter;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class BufferQueryHandler {
	private BufferQueryHandler() {

	}

	/**
	 * Keeps parameters whose names start with query, keyname or keyvalue, so longer names with
	 * these prefixes are kept too, and those named exactly bufferlayerid, bufferdist,
	 * buffer_intersect or buffer_returnkey; all others are dropped. Keys are parameter names, so a
	 * later parameter with the same name replaces an earlier one.
	 */
	static Map<String, Parameter2> extractParams(final ParameterList parameters) {
		final Map<String, Parameter2> result = new HashMap<>();

		for (Parameter2 parameter : parameters) {
			if (parameter.getName().startsWith(PARAM.query.name())) {
				result.put(parameter.getName(), parameter);
			}
			if (parameter.getName().startsWith(PARAM.keyname.name())) {
				result.put(parameter.getName(), parameter);
			}
			if (parameter.getName().startsWith(PARAM.keyvalue.name())) {
				result.put(parameter.getName(), parameter);
			}
			if (PARAM.bufferlayerid.name().equals(parameter.getName())) {
				result.put(PARAM.bufferlayerid.name(), parameter);
			}
			if (PARAM.bufferdist.name().equals(parameter.getName())) {
				result.put(PARAM.bufferdist.name(), parameter);
			}
			if (PARAM.buffer_intersect.name().equals(parameter.getName())) {
				result.put(PARAM.buffer_intersect.name(), parameter);
			}
			if (parameter.getName().equals(PARAM.buffer_returnkey.name())) {
				result.put(parameter.getName(), parameter);
				// The buffer_returnkey entry is then replaced by a new Parameter2 built from the
				// same name and value.
				String buffer_returnkey = PARAM.buffer_returnkey.name();
				result.put(buffer_returnkey, new Parameter2(buffer_returnkey, parameter.getValue()));
			}
		}

		return result;

	}

	/**
	 * buffer_intersect is not required; buildBufferResult keeps INTERSECTS when it is absent.
	 */
	static boolean hasBufferParams(final Map<String, Parameter2> params) {
		return params.containsKey(PARAM.bufferlayerid.name()) &&
				params.containsKey(PARAM.bufferdist.name()) &&
				params.containsKey(PARAM.buffer_returnkey.name());
	}

	static Center buildBufferResult(final Map<String, Parameter2> params, final ImageDimensions imageDims,
			final REST_Client response, final RES_Client resClient) {
		// The locate runs with all extracted parameters before any selection is read below.
		processExtcallLocate(params, resClient);

		final RecordSetManager recordSetManager = RecordSetManager.getInstance();
		SelectionContainer selection = null;
		recordSetManager.setAllRemoved(true);
		// Records held by RecordSetManager take precedence; MultiLayerRecords is only activated
		// and read when the manager has none.
		if (recordSetManager.hasSelectedRecords()) {
			selection = recordSetManager.getSelectionIds();
		} else {
			final MultiLayerRecords multiRecord = MultiLayerRecords.getLayerResultMap();
			multiRecord.setActive(true);
			selection = multiRecord.getSelection();

			// Remove empty result obtained from 2nd extcall
			if (!selection.hasRecords()) {
				selection = null;
			}
		}
		// Returning here skips the buffer search and leaves the response untouched by this method.
		if (selection == null) {
			// buffer calculation not possible without result for intersection
			return null;
		}
		// Record count before buffering, compared with the count afterwards to decide the buffer
		// flag.
		final int extcallResultCount = selection.getAllRecords()
				.size();
		// build buffer params for extcallbuffer
		final GET_BUFFER_RESULTS_Client getBuffer = new GET_BUFFER_RESULTS_Client();
		if (params.containsKey(PARAM.bufferdist.name())) {
			// Double.parseDouble throws NumberFormatException for a non-numeric distance, and
			// nothing here catches it.
			getBuffer.setBufferdistance(Double.parseDouble(params.get(PARAM.bufferdist.name())
					.getValue()));
		}
		getBuffer.setSpatial_Rel(Spatial_Rel_List.INTERSECTS);
		// Boolean.parseBoolean is true only for "true" in any letter case, so any other value,
		// such as "yes" or "1", switches the relation to CONTAINS.
		if (params.containsKey(PARAM.buffer_intersect.name())) {
			boolean intersect = Boolean.parseBoolean(params.get(PARAM.buffer_intersect.name())
					.getValue());
			if (!intersect) {
				getBuffer.setSpatial_Rel(Spatial_Rel_List.CONTAINS);
			}
		}

		getBuffer.setShow_Buffer(true);
		getBuffer.setSubaction(Subaction_List.BUFFER___BASE);

		for (Parameter2 parameter : params.values()) {
			// Each non-blank value is split on semicolons into one key per part with an empty
			// postfix: "NAME;ID" gives NAME and ID, and since String.split drops trailing empty
			// parts, "NAME;" gives only NAME.
			if (parameter.getName().startsWith(PARAM.buffer_returnkey.name()) && StringUtils.isNotBlank(parameter
																																																		.getValue())) {
				String[] returnkeies = parameter.getValue()
						.split(";");
				for (String returnkey : returnkeies) {
					final Json_Returnkey key = new Json_Returnkey();
					key.setPostfix("");
					key.setName(returnkey);
					getBuffer.getJSON_RETURNKEIES()
							.add(key);
				}
			}
		}

		final SELECTION_Client selForBuffer = new SELECTION_Client();

		// Constructs fid list.
		String fids = null;
		final Set<RecordSetView> selectedRecords = selection.getAllRecords();
		if (selectedRecords != null && !selectedRecords.isEmpty()) {
			final StringBuilder sb = new StringBuilder();
			// Every descriptor is followed by a semicolon, so descriptors d1 and d2 give "d1;d2;";
			// fids stays null for an empty set.
			for (final RecordSetView record : selectedRecords) {
				sb.append(record.getDescriptor());
				sb.append(";");
			}
			fids = sb.toString();
		}
		selForBuffer.setFidset(fids);

		String layerid = null;
		if (params.containsKey(PARAM.bufferlayerid.name())) {
			layerid = params.get(PARAM.bufferlayerid.name())
					.getValue();
			if (layerid != null) {

				UserQueryLayer findingLayer = null;

				// Takes the first layer the session may query attributively whose configured
				// extcall id equals bufferlayerid; if none matches, the selection carries no layer
				// id.
				for (final UserQueryLayer ql : ProjectSession.getCurrent()
						.getLayers(EAuthorizableAction.QUERY_ATTRIBUTIVE)) {
					if (ql.getLayerConfig() != null && StringUtils.isNotBlank(ql.getLayerConfig()
							.getExtcallid()) && layerid.equals(ql.getLayerConfig()
									.getExtcallid())) {
						findingLayer = ql;
						break;
					}
				}

				if (findingLayer != null) {
					// The selection gets the id of that layer's layer-id mapping, not the
					// bufferlayerid value itself.
					selForBuffer.setLayerid(String.valueOf(((LAYERID_MAPPING_Config) findingLayer.getConfig4()
							.getRef_Layerid_Mapping())
							.getId_Layerid_Mapping()));
				}

			}
		}
		getBuffer.setSELECTION(selForBuffer);
		// only a positive buffer distance triggers the buffer query

		if (getBuffer.getBufferdistance()
				.compareTo(0.0d) > 0) {
			final GetBufferResultsHandler gbrh = new GetBufferResultsHandler();
			gbrh.handle(getBuffer, resClient);
			// The buffer result is read back the same way as the locate result, manager first, and
			// replaces selection.
			recordSetManager.setAllRemoved(true);
			if (recordSetManager.hasSelectedRecords()) {
				selection = recordSetManager.getSelectionIds();
				response.setFEATURE_LOCATIONS(QueryLocationConverter.toFeatureLocations(recordSetManager, false));
			} else {
				final MultiLayerRecords multiRecord = MultiLayerRecords.getLayerResultMap();
				multiRecord.setActive(true);
				selection = multiRecord.getSelection();
				response.setFEATURE_LOCATIONS(QueryLocationConverter.toFeatureLocations(multiRecord, false));
			}

			// layerid holds the raw bufferlayerid value here even when no layer matched it above.
			if (layerid != null) {
				// overriding all QUERY_RETURNKEIES by the layer id itself
				response.getFEATURE_LOCATIONS()
						.getQUERY_RETURNKEIES()
						.clear();
				final QUERY_RETURNKEY_Client queryReturnkey = new QUERY_RETURNKEY_Client();
				queryReturnkey.setName(layerid);
				response.getFEATURE_LOCATIONS()
						.getQUERY_RETURNKEIES()
						.add(queryReturnkey);
			}
		}

		// In case a buffer was added during a buffer query, a flag for the
		// client is set that
		// marks this query a buffer query. Note that the selection or
		// highlighting is the buffer query result
		if (extcallResultCount < selection.getAllRecords()
				.size()) {
			// For example, 3 located records growing to 8 after buffering set the flag; an equal
			// or smaller count leaves it unset.
			response.setContainsBufferResult(true);
		}

		final GET_IMAGE_Client getImage = new GET_IMAGE_Client();
		// The image request uses imageDims' second width and height with the select-and-zoom
		// subaction.
		getImage.setWidth_Px(BigInteger.valueOf(imageDims.getWidth2()));
		getImage.setHeight_Px(BigInteger.valueOf(imageDims.getHeight2()));
		getImage.setSubaction(Subaction_List.GET___IMAGE___SELECT___ZOOM);

		return selection.getImageCenter(getImage);
	}

	private static void processExtcallLocate(final Map<String, Parameter2> params, final RES_Client resClient) {
		// HashMap value order is unspecified, so the parameter list has no fixed order; the locate
		// subaction is set after applyParams, replacing any subaction the parser set.
		final ParameterList parameters = ParameterLists.fromCollection(params.values());
		final GET_EXTCALL_RESULTS_Client getExtcallResults = ExtcallRequestParser.applyParams(parameters, new GET_EXTCALL_RESULTS_Client());
		getExtcallResults.setSubaction(Subaction_List.GET___EXTCALL___LOCATE___FEATURES);
		new ExtCallWrapperRenderer().process(getExtcallResults, resClient);
	}

}
