package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;

/**
 * Common interface for client-side response data builders.
 */
public interface DataProvider {

	/**
	 * Builds the {@link Data_Client} from the data source.
	 *
	 * @return a Data_Client
	 */
	public Data_Client build();
}
