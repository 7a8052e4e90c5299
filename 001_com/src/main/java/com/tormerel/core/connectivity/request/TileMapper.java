package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.core.connectivity.ParameterList;

public class TileMapper {

	private TileMapper() { super(); }

	/**
	 * Creates an GET_TILE_Client object form the web request parameters
	 * @param parameters the web request parameters from which this client object is created
	 * @return The created object will not be null. Not set properties are left at the initialized default values.
	 */
	static GET_TILE_Client toTileClient(final ParameterList parameters) {
		final GET_TILE_Client client = new GET_TILE_Client();
		// All image properties come from a shared image base built from the parameters; values
		// that are absent keep their defaults.
		ImageBaseHelper.copyAllImageProperties(ImageBaseHelper.createImageBase(parameters), client);
		return client;
	}
}
