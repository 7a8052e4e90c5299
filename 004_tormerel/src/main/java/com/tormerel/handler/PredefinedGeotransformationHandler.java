/*
 * Lists every predefined geographic transformation offered by the spatial reference factory and
 * returns each one as a response entry. Each entry holds the transformation's name, the WKID and
 * WKT pulled out of its XML serialization, and the factory code and name of its source and target
 * spatial references. Entries are read one by one from the factory's set. A failure on one entry
 * is logged as a warning and the loop moves on, while a failure before the loop is rethrown as
 * unchecked.
 */
package com.tormerel.handler;

import com.esri.arcgis.geometry.IGeoTransformation;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.ISpatialReferenceFactory;
import com.esri.arcgis.geometry.ISpatialReferenceFactory3;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.esri.arcgis.system.ISet;
import com.esri.arcgis.system.IXMLSerializer;
import com.esri.arcgis.system.XMLSerializer;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Geotransformation_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Geotransformation_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PredefinedGeotransformationHandler extends BaseHandler
 {
	/**
	 * Group 1 captures the text between the WKT tags and group 2 the text between the WKID tags
	 * that follow them directly. The reluctant wildcards let matches() accept any text before and
	 * after this pair.
	 */
	private static final Pattern wktPattern = Pattern.compile(".*?<WKT>(.*?)</WKT><WKID>(.*?)</WKID>.*?");
	
	public PredefinedGeotransformationHandler(Type_Subrequest_Geotransformation_Predefined subrequest, ISoeContext context) 
	{
		super(subrequest, context);
	}

	@Override
	protected final HandlerAction getType() 
	{
		return HandlerAction.GEOTRANSFORMATION_PREDEFINED;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() 
	{
		return new Type_Subresponse_Geotransformation_Predefined ();
	}

	@Override
	protected final void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) 
	{
		Type_Subresponse_Geotransformation_Predefined response = (Type_Subresponse_Geotransformation_Predefined) subresponse;
		// Declared outside the try so the per-entry warning can report which position in the set
		// failed.
		int index = -1;
		try
		{
			ISpatialReferenceFactory3 srFactory = (ISpatialReferenceFactory3)getContext().createObject(ISpatialReferenceFactory.class, SpatialReferenceEnvironment.class);
			IXMLSerializer xmlSerializer = getContext().createObject(IXMLSerializer.class, XMLSerializer.class);
			ISet gtSet = srFactory.getPredefinedGeographicTransformations();
			int gcsSpatialReferenceCount = gtSet.getCount();	
			// One-element arrays serve as out-parameters for getSpatialReferences and are reused
			// for every transformation, being overwritten on each call.
			ISpatialReference[] fromSrArray = new ISpatialReference[1];
			ISpatialReference[] toSrArray = new ISpatialReference[1];
			// WKID and WKT are reset for each transformation
			int wkt = -1;
			String gtWkt = null;
			for (index = 0; index < gcsSpatialReferenceCount; index++) 
			{
				try
				{
					// When the XML does not match, the entry is still added, carrying -1 as WKID
					// and null as WKT.
					wkt = -1;
					gtWkt = null;
					IGeoTransformation gcsTransformation = (IGeoTransformation)gtSet.next();
					gcsTransformation.getSpatialReferences(fromSrArray, toSrArray);
					String name = gcsTransformation.getName();
			        String xmlString = xmlSerializer.saveToString(gcsTransformation, null, null);
			        // extract WKT and WKID from the serialized transformation
			        Matcher matcher = wktPattern.matcher(xmlString);
			        if(matcher.matches())
			        {
			        	// Example: <WKT>A[&quot;B&quot;]</WKT><WKID>1234</WKID> yields WKID 1234
			        	// and WKT A["B"], with the escaped quotes restored. A non-numeric WKID
			        	// throws NumberFormatException, which the inner catch turns into a
			        	// warning.
			        	wkt = Integer.parseInt(matcher.group(2));
			        	gtWkt = matcher.group(1).replace("&quot;", "\"");
			        }			        
			        Type_Spatial_Reference_Syn fromSR = new Type_Spatial_Reference_Syn();
			        fromSR.setWkid(fromSrArray[0].getFactoryCode());
			        fromSR.setName(fromSrArray[0].getName());
			        
			        Type_Spatial_Reference_Syn toSR = new Type_Spatial_Reference_Syn();
			        toSR.setWkid(toSrArray[0].getFactoryCode());
			        toSR.setName(toSrArray[0].getName());
			        
			        Type_Geotransformation_Syn transformation = new Type_Geotransformation_Syn();
			        transformation.setWkid(wkt);
			        transformation.setWkt(gtWkt);
			        transformation.setName(name);
			        transformation.setFrom_Sr(fromSR);
			        transformation.setTo_Sr(toSR);
			        
			        response.getGeotransformations().add(transformation);
				}
				catch (Throwable t)
				{
					// Catching Throwable per entry means one bad transformation is skipped, with
					// its index in the message, while the rest are still added.
					RuntimeException exception = getContext().getUncheckedException(t, ELogCode.ERROR_GEOTRANSFORMATION, "failed to parse gcs (index: %s)", index);
					getContext().getLog().warn(ELogCategory.MAP, exception);
				}
			}
		}
		catch (Throwable t)
		{
			throw getContext().getUncheckedException(t, ELogCode.ERROR_HANDLER, "failed to get predefined geotransformations");
		}
	}
}
