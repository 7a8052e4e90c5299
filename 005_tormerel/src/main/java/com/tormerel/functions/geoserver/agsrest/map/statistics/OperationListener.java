package com.tormerel.functions.geoserver.agsrest.map.statistics;

/**
 * The interface supplies functionality to be notified about the retrieve process
 * of data. It allows to cancel running requests to end the process as early as
 * possible.
 * <br />
 * The <b>progress</b> is passed through a Long value.
 */
public interface OperationListener {
	
	/**
	 * Progress is reported as a Long; the shown code gives no range or unit for it.
	 */
	void onProgress(Long progress);
	
	/**
	 * Lets a running retrieve stop as early as possible once it returns true.
	 */
	boolean isCancelled();
	
	void runRequest();

}
