package com.tormerel.handler;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerInit;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.ssc.Type_Out_Reference;
import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mpk_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Mpk_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc_Gp;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.geotransform.MapPackageParams;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.mxd.ExistingMxdAssembler;
import com.tormerel.util.StringUtil;
import com.tormerel.log.ELogCode;

import java.io.IOException;

/**
 * Exports a map package (.mpk) for a client extent, using either this service's MXD or that of a
 * named remote service, and answers with a link in the virtual output directory.
 */
public final class MpkExportHandler extends GeoprocessingHandler {

	protected MpkExportHandler(Type_Subrequest_Mpk_Export request, ISoeContext context) {
		super(request, context);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.MPK_EXPORT;
	}

	@Override
	protected final MapPackageParams runGeoprocessing(Type_Subrequest_Ssc r, Type_Subresponse_Ssc_Gp response) {
		try {
		//map package: use existing mxd
		Type_Subrequest_Mpk_Export request = (Type_Subrequest_Mpk_Export)r;

		//client is requesting an export extent that needs be projected into the MXD's coordinate system
		Type_Envelope extent = request.getExtent();
		IEnvelope envelope = Converters.toEnvelope(extent, getContext());

		String mapName;
		String mxdPath;
		Type_Service_Info_Remote service = request.getService_Info_Remote();

		if (service != null) { //export refers to a remote service's mxd
			// A remote service takes both its MXD and its map name from the request; the own
			// service uses its default map.
			mxdPath = MapWrapperRegistry.getOtherServiceMxdPath(getContext(), service.getService_Name());
			mapName = service.getMap_Name();
		} else { //export is internal, using own mxd
			mxdPath = MapWrapperRegistry.getOwnMxdPath(getContext());
			mapName = ((IMapServer)getContext().getServerObject()).getDefaultMapName();
		}

		//delegate to assembler class to prepare the MXD for use
		ExistingMxdAssembler assembler = new ExistingMxdAssembler(getContext(), mxdPath);
		assembler.initialize(getContext());

		ISpatialReference mxdSpatialReference = assembler.findSpatialReference(mapName, getContext());
		// An envelope with a spatial reference is reprojected into the MXD's system; one without
		// is only tagged with it, so its coordinates are taken to be in the MXD's system already.
		if (envelope.getSpatialReference() != null) {
			envelope.project(mxdSpatialReference);
		} else {
			envelope.setSpatialReferenceByRef(mxdSpatialReference);
		}

		//envelope was projected to the be MXD's coordinate system (if necessary) and needs
		//to be re-inserted into the request
		request.setExtent(Converters.toTypeEnvelope(envelope, getContext()));

		// The assembler is closed before its path is read, so the path returned is the one it
		// holds after closing.
		assembler.close(getContext());

		//prepare geoprocessing parameters
		String mxdCopyPath = assembler.getPath();
		// Drops the extension so the package sits beside the copied MXD with the same base name,
		// e.g. "C:\tmp\a.mxd" gives "C:\tmp\a.mpk"; a path without a dot makes lastIndexOf return
		// -1 and substring throw.
		String mxdFileName = mxdCopyPath.substring(0, mxdCopyPath.lastIndexOf('.'));

		return new MapPackageParams(mxdCopyPath, StringUtil.getMessage("%s.%s", mxdFileName, "mpk"), request);
		} catch (IOException ioe) {
			throw getContext().getUncheckedException(ioe, ELogCode.ERROR_HANDLER, "failed to run geoprocessing");
		}
	}

	@Override
	protected final void handleGeoprocessingResult(Object result, Type_Subrequest_Ssc request, Type_Subresponse_Ssc_Gp baseResponse) {
		Type_Subresponse_Mpk_Export response = (Type_Subresponse_Mpk_Export)baseResponse; //cast to correct response type
		String path = (String)result;

		//build href from filename from path
		IMapServerInit mapServerInit = (IMapServerInit)getContext().getServerObject();
		// Splits only on backslashes, so a path with forward slashes stays whole and becomes the
		// full file name; the last element is the name after the final separator.
		String[] split = path.split("\\\\");
		String fileName = split[split.length - 1];

		Type_Out_Reference ref = new Type_Out_Reference();
		// The virtual directory is joined to the file name with no separator added, so it needs
		// its own trailing slash.
		ref.setHref(StringUtil.getMessage("%s%s", mapServerInit.getVirtualOutputDirectory(), fileName));

		response.setOut_Reference(ref);
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Mpk_Export();
	}

}
