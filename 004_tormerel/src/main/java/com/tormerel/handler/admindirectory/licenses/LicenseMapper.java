/*
 * Copies a licenses response from the admin directory beans into the matching ssc beans of a
 * handler's subresponse. copyInto maps the edition, level and data feature one object at a time.
 * It hands the extension and feature lists to two static helpers, which build a new target object
 * for each element. Any part of the response that is null is skipped and leaves the matching part
 * of the subresponse untouched.
 */
package com.tormerel.handler.admindirectory.licenses;

import com.tormerel.comm.beans.admn.Type_Admin_Directory_System_Licenses_Datafeature;
import com.tormerel.comm.beans.admn.Type_Admin_Directory_System_Licenses_Edition;
import com.tormerel.comm.beans.admn.Type_Admin_Directory_System_Licenses_Extension;
import com.tormerel.comm.beans.admn.Type_Admin_Directory_System_Licenses_Feature;
import com.tormerel.comm.beans.admn.Type_Admin_Directory_System_Licenses_Level;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_System_Licenses;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_System_Licenses;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for the Type_Response_Admin_Directory_System_Licenses class.
 */
class LicenseMapper
{
	/**
	 * Source response; it may be null, in which case copyInto changes nothing.
	 */
	private final Type_Response_Admin_Directory_System_Licenses response;
	
	LicenseMapper(Type_Response_Admin_Directory_System_Licenses response)
	{
		this.response = response;
	}
	
	/**
	 * Single objects are set through setters, while lists are appended to the subresponse's own
	 * lists, so calling this twice on one subresponse adds every extension and feature twice.
	 */
	void copyInto(Type_Subresponse_Admin_Directory_System_Licenses subresponse)
	{
		if (response == null) return;
		
		Type_Admin_Directory_System_Licenses_Edition edition = response.getEdition();
		if (edition != null)
		{
			Type_Admin_Directory_System_Licenses_Edition src = edition;
			// The target is the ssc type with the same simple name, so it is written fully
			// qualified to keep it apart from the imported admn type.
			com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Edition trg = 
					new com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Edition();
			trg.setCanExpire(src.isCanExpire()); 
			trg.setExpiration(src.getExpiration()); 
			trg.setFeatureName(src.getFeatureName()); 
			trg.setName(src.getName()); 
			trg.setVersion(src.getVersion()); 
			subresponse.setEdition(trg);
		}
		
		Type_Admin_Directory_System_Licenses_Level level = response.getLevel();
		if (level != null)
		{
			Type_Admin_Directory_System_Licenses_Level src = level;
			com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Level trg = 
					new com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Level();
			trg.setCanExpire(src.isCanExpire()); 
			trg.setExpiration(src.getExpiration()); 
			trg.setName(src.getName()); 
			trg.setVersion(src.getVersion()); 
			subresponse.setLevel(trg);
		}
		
		Type_Admin_Directory_System_Licenses_Datafeature datafeature = response.getDatafeature();
		if (datafeature != null)
		{
			Type_Admin_Directory_System_Licenses_Datafeature src = datafeature;
			com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Datafeature trg = 
					new com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Datafeature();
			// The data feature is the only part whose checksum and ECP code are copied, on top of
			// the expiry, name and version fields shared with the other parts.
			trg.setCanExpire(src.isCanExpire()); 
			trg.setChecksum(src.getChecksum()); 
			trg.setEcpCode(src.getEcpCode()); 
			trg.setExpiration(src.getExpiration()); 
			trg.setName(src.getName());
			trg.setVersion(src.getVersion()); 
			subresponse.setDatafeature(trg);
		}
		
		// The raw lists are cast element by element inside the helpers, so an element of another
		// type throws ClassCastException during the copy.
		List extensions = response.getExtensions();
		if (extensions != null)
			subresponse.getExtensions().addAll(copyExtensions(extensions));
		
		List features = response.getFeatures();
		if (features != null)
			subresponse.getFeatures().addAll(copyFeatures(features));
	}
	
	/**
	 * Builds a new list of the same length and order, mapping each admn feature to a new ssc
	 * feature with its core count, display name and validity flag. An empty input gives an empty
	 * list; a null input throws NullPointerException, which is why copyInto checks for null first.
	 */
	static List copyFeatures(List responseFeatures)
	{
		List copy = new ArrayList();
		for (Type_Admin_Directory_System_Licenses_Feature src : 
				(List<Type_Admin_Directory_System_Licenses_Feature>)responseFeatures)
		{
			com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Feature trg = 
					new com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Feature();
			trg.setCanExpire(src.isCanExpire());
			trg.setCoreCount(src.getCoreCount());
			trg.setDisplayName(src.getDisplayName());
			trg.setExpiration(src.getExpiration());
			trg.setIsValid(src.isIsValid());
			trg.setName(src.getName());
			trg.setVersion(src.getVersion());
			copy.add(trg);
		}
		return copy;
	}

	/**
	 * Works like copyFeatures, but an extension carries only the expiry flag, expiration, name and
	 * version.
	 */
	static List copyExtensions(List responseExtensions)
	{
		List copy = new ArrayList();
		for (Type_Admin_Directory_System_Licenses_Extension src : 
				(List<Type_Admin_Directory_System_Licenses_Extension>)responseExtensions)
		{
			com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Extension trg = 
					new com.tormerel.comm.beans.ssc.Type_Admin_Directory_System_Licenses_Extension();
			trg.setCanExpire(src.isCanExpire());
			trg.setExpiration(src.getExpiration());
			trg.setName(src.getName());
			trg.setVersion(src.getVersion());
			copy.add(trg);
		}
		return copy;
	}
}
