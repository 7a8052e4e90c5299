package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;

public class DataClientFactory {

	private DataClientFactory() {
		// not instantiable
	}

	/**
	 *
	 * @return a new {@link Data_Client} instance
	 */
	public static Data_Client create() {
		Data_Client data = new Data_Client();
		// The getter's value is written back through the setter, so any value it produces is
		// stored on the new instance.
		data.setJsxid(data.getJsxid());
		return data;
	}

}
