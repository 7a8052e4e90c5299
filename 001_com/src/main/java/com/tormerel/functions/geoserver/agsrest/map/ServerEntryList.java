/*
 * Collects capability entries for servers in insertion order without checking for duplicates.
 * Entries can be added one at a time, in bulk, or built from a type, version and product.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class ServerEntryList
{
	private final List<CapabilityInfo> entries = new ArrayList<> ();


	public void addServer (CapabilityType t, VersionNumberMisc v, ArcGisProduct prod)
	{
		// Entries added this way are always tagged as a map server.
		entries.add (new CapabilityInfo (t, v, prod, Enum_Server.MAP_SERVER));
	}


	public void addEntry (CapabilityInfo ci)
	{
		entries.add (ci);
	}


	public void addAll (List<CapabilityInfo> l)
	{
		entries.addAll (l);
	}


	public void clearEntries ()
	{
		entries.clear ();
	}


	public List<CapabilityInfo> getEntries ()
	{
		// Returns a copy, so callers can change the returned list without affecting the stored
		// entries.
		return new ArrayList<> (entries);
	}
}
