/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IVersionedObject3 {

	void getVersionRegistrationInfo(boolean[] isRegistered, boolean[] isMovingEditsToBase);
}
