package com.tormerel.functions.geoserver.ows;

/**
 * Provides get accessors for well known capabilities
 */
public interface BooleanCapability {

	/**
	 *
	 * @return Is this instance a Lat,Lon order instance (y-x coordinate order), or
	 *         Lon,Lat order instance (x-y coordinate order)?<br/>
	 *         <br/>
	 *         <i>Note: Not supported by every server!</i><br/>
	 *         <ul>
	 *         <li><b>True</b> if explicitly declared by the server that the
	 *         instance is a Lat/Lon order. (y-x coordinate order). Note the servers
	 *         have to explicitly support this capability.</li>
	 *         <li><b>False</b> if the server declares another order</li>
	 *         <li><b>null</b> if it is unknown (not dynamically retrieved)</li>
	 *         </ul>
	 */
	Boolean isLatLonOrder();

}
