package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.COMPLETE_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERYLAYER_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.STATIC_THEMATIC_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.STATIC_THEMATIC_MAPPING_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.functions.controller.clientbeans.ThematicMappingController;
import com.tormerel.functions.impl.thematic.ThematicMapping;

/**
 * Factory helper for creating geodata query requests.
 */
public class GeodataQueryBuilder {

	private GeodataQueryBuilder() {}

	/**
	 * Creates a QUERYLAYER_GEODATA_Client without thematic mapping.
	 *
	 * @param layerId   the query layer ID
	 * @param layerName the layer name
	 * @return a new query request
	 */
	public static QUERYLAYER_GEODATA_Client createQuery(String layerId, String layerName) {
		// Delegates with a null mapping, so the request carries no STATIC_THEMATIC_MAPPING at all
		// rather than an empty one.
		return createQueryWithThematic(layerId, layerName, null);
	}

	/**
	 * Creates a QUERYLAYER_GEODATA_Client with optional thematic mapping.
	 *
	 * @param layerId        the query layer ID
	 * @param layerName      the layer name
	 * @param thematicMapping the thematic mapping, or null for no thematic
	 * @return a new query request
	 */
	public static QUERYLAYER_GEODATA_Client createQueryWithThematic(String layerId, String layerName,
	                                                                ThematicMapping<?> thematicMapping) {
		QUERYLAYER_GEODATA_Client request = new QUERYLAYER_GEODATA_Client();
		request.setQuery_Id(layerId);
		request.setQuery_Name(layerName);

		// The thematic wrapper is created only when a mapping is given; with one mapping it always
		// holds exactly one thematic layer.
		if (thematicMapping != null) {
			STATIC_THEMATIC_MAPPING_Client stm = new STATIC_THEMATIC_MAPPING_Client();
			STATIC_THEMATIC_LAYER_Client stl = ThematicMappingController.buildThematicLayer(thematicMapping);
			stm.getSTATIC_THEMATIC_LAYERS().add(stl);
			request.setSTATIC_THEMATIC_MAPPING(stm);
		}

		return request;
	}

	/**
	 * Applies envelope bounds to a request object.
	 */
	public static void applyEnvelope(COMPLETE_GEODATA_Client request, EnvelopeSyn envelope) {
		// A null envelope leaves all four bounds untouched, so whatever the request already held
		// is sent unchanged.
		if (null != envelope) {
			// Complete query settings
			request.setXmin(envelope.getMin().getX());
			request.setYmin(envelope.getMin().getY());
			request.setXmax(envelope.getMax().getX());
			request.setYmax(envelope.getMax().getY());
		}
	}
}
