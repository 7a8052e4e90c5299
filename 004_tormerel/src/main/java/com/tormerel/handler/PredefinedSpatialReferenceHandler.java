/*
 * Lists the predefined spatial references by collecting every integer constant declared in seven
 * ArcObjects coordinate-system type classes and converting each one into a synonym spatial
 * reference. getEpsgCodes reads the constants of one class through reflection. handle concatenates
 * the results in a fixed order: the four projected classes, then the three geographic ones. It
 * then passes each code to SpatialReferenceUtil and keeps only the codes for which a result is
 * returned.
 */
package com.tormerel.handler;

import com.esri.arcgis.geometry.esriSRGeoCS2Type;
import com.esri.arcgis.geometry.esriSRGeoCS3Type;
import com.esri.arcgis.geometry.esriSRGeoCSType;
import com.esri.arcgis.geometry.esriSRProjCS2Type;
import com.esri.arcgis.geometry.esriSRProjCS3Type;
import com.esri.arcgis.geometry.esriSRProjCS4Type;
import com.esri.arcgis.geometry.esriSRProjCSType;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Spatial_Reference_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.f.transform.SpatialReferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class PredefinedSpatialReferenceHandler extends BaseHandler {

	public PredefinedSpatialReferenceHandler(final Type_Subrequest_Spatial_Reference_Predefined req, final ISoeContext env) {
		super(req, env);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.SPATIALREFERENCE_PREDEFINED;
	}

	/**
	 * Reads each declared field as a static int through getInt(null). If reading a field throws,
	 * the loop stops there, the codes read so far are still returned and only a warning is logged.
	 * A faulty class therefore shortens the list instead of failing the whole request.
	 */
	private List getEpsgCodes(final Class pclass) {
		final List codes = new ArrayList();
		try {
			final Field[] codeFields = pclass.getDeclaredFields();
			for(final Field codeField : codeFields) {
				codes.add(codeField.getInt(null));
			}
		} catch (Exception e) {
			final RuntimeException ex = getContext().getUncheckedException(e, ELogCode.ERROR_SPATIAL_REFERENCE, "failed to parse epsg code (%s)", String.valueOf(pclass));
			getContext().getLog().warn(ELogCategory.MAP, ex);
		}
		return codes;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Spatial_Reference_Predefined();
	}

	@Override
	protected final void handle(final Type_Subrequest_Ssc req, final Type_Subresponse_Ssc res) {
		final Type_Subresponse_Spatial_Reference_Predefined response = (Type_Subresponse_Spatial_Reference_Predefined) res;
		final List codes = new ArrayList();
		codes.addAll(getEpsgCodes(esriSRProjCSType.class));
		codes.addAll(getEpsgCodes(esriSRProjCS2Type.class));
		codes.addAll(getEpsgCodes(esriSRProjCS3Type.class));
		codes.addAll(getEpsgCodes(esriSRProjCS4Type.class));
		codes.addAll(getEpsgCodes(esriSRGeoCSType.class));
		codes.addAll(getEpsgCodes(esriSRGeoCS2Type.class));
		codes.addAll(getEpsgCodes(esriSRGeoCS3Type.class));
		// The response follows list order. A code declared in more than one class is converted and
		// added once for each occurrence.
		for (final Object epsgObject : codes) {
			// The cast holds because getEpsgCodes only adds autoboxed Integer values from getInt.
			final Integer epsg_code = (Integer) epsgObject;
			final Type_Spatial_Reference_Syn synsr = SpatialReferenceUtil.spatialReferenceSynFromWkid(epsg_code, getContext());
			if (synsr != null) {
				response.getSpatial_References().add(synsr);
			}
		}
	}
	
}
