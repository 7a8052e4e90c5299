/*
 * Implements ElementCallback with element-start and text handlers that take no action, and exposes
 * its properties list through a package-private getter; no code in this class assigns that list.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.xml.ElementCallback;

import java.util.ArrayList;

public class WfsPropertyList implements ElementCallback
{
    private ArrayList<WfsProperty> properties;


    // (Interface) ElementCallback
    // /////////////////////////////////////////////////////////////////////////////

    @Override
	public void onElementStart(String name, Parameter2[] attributes)
	{
	}

	@Override
	public void onText(String value)
	{
	}


	// Getter / Setter
	// /////////////////////////////////////////////////////////////////////////////

	ArrayList<WfsProperty> getProperties()
	{
		return properties;
	}
}
