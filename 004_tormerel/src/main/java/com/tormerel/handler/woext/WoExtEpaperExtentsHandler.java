package com.tormerel.handler.woext;

import java.nio.file.Path;
import java.nio.file.Paths;

import com.esri.arcgis.carto.IMapServerInit;
import com.esri.arcgis.server.IServerObject;
import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.epaper.REQ;
import com.tormerel.comm.beans.epaper.RES;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Extents;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

/**
 * implementation of an ePaper print extents request handler used to communicate 
 * with the 'WO_EXT ePaper' component
 */
public final class WoExtEpaperExtentsHandler extends EpaperWoextHandler {

	/**
	 * default constructor
	 * 
	 * @param request request
	 * @param response response
	 * @param context SOE context
	 */
	public WoExtEpaperExtentsHandler(final Type_Subrequest_Woext_Epaper_Extents request, final Type_Subresponse_Woext_Epaper_Extents response, final ISoeContext context) {
		super(request, response, context);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.WO_EXT_EPAPER_EXTENTS;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		//we don't reuse the ePaper response in the socket request handler
		return null;
	}
	
	@Override
	protected final void handle(final Type_Subrequest_Ssc request, final Type_Subresponse_Ssc response) {
		final Type_Subrequest_Woext_Epaper_Extents castRequest = (Type_Subrequest_Woext_Epaper_Extents) request;
		final Type_Subresponse_Woext_Epaper_Extents castResponse = (Type_Subresponse_Woext_Epaper_Extents) response;
		try {
			getLog2().debug(ELogCategory.COM_32, "handling ePaper extents request...");
			
            final IMapServerInit initServer = (IMapServerInit)(IServerObject) getContext().getServerObject();
			
			//retrieve path to MXD stored in request
			final Type_Map_Reference mapReference = castRequest.getMap_Reference();
			// At least one dataframe reference is required, because the first one supplies the
			// focus map below.
			if ( mapReference.getDataframe_References().size() <= 0 ) {
				final RuntimeException rte = getContext().getUncheckedException(
						null, 
						ELogCode.ERROR_INVALID_ARGUMENTS, 
						"no dataframe information in request");
				getLog2().severe(ELogCategory.COM_32, rte);
				throw rte;
			}
			else {
				getLog2().debug(ELogCategory.COM_32,
						"dataframe references found: %s",
						mapReference.getDataframe_References().size());
			}
			//pick the first dataframe reference of the dataframe list
			final String focusMap = mapReference.getDataframe_References().get(0).getName();
			final String mxdName = mapReference.getMxd();
			
            final String outPath_map = initServer.getPhysicalOutputDirectory();
			//create full MXD path from MXD name and absolute path
			final String mxdPath = StringUtil.getMessage("%s%s", outPath_map, mxdName);
			// Rejects names that escape the output directory after normalization. The check is
			// skipped when the name is null.
			if ( mxdName != null && !isInsideDirectory(outPath_map, mxdPath) ) {
				final RuntimeException rte = getContext().getUncheckedException(
						null, 
						ELogCode.ERROR_INVALID_ARGUMENTS, 
						"MXD path outside of output directory in request");
				getLog2().severe(ELogCategory.COM_32, rte);
				throw rte;
			}
			
			final String layoutPath = getContext().getSoePropertyValue(ESoeProperty.EPAPERLAYOUTPATH);
			// Unlike the export handler, nulls are passed to the log as they are.
			getLog2().debug(ELogCategory.COM_32, "request parameters :: mxdName: %s, outPath: %s, mxdPath: %s, layoutPath: %s", 
					mxdName, 
					outPath_map,
					mxdPath, 
					layoutPath);
			
			final REQ req = new REQ();
			final GET_EXPORT_EPAPER_EXTENTS exportRequest = castRequest.getGET_EXPORT_EPAPER_EXTENTS();
			exportRequest.setMxd_Path(mxdPath);
			exportRequest.setFocus_Map(focusMap);
			exportRequest.setReport_Path(layoutPath);
			
			req.setGET_EXPORT_EPAPER_EXTENTS(exportRequest);
			
			getLog2().debug(ELogCategory.COM_32, "performing ePaper extents request...");
			final RES res = fetchEpaperResponse(castRequest, castResponse, req);
			// Passes the component's extents through unchanged. A response without extents sets
			// null.
			castResponse.setEXPORT_EPAPER_EXTENTS(res.getEXPORT_EPAPER_EXTENTS());
		}
		catch ( final Throwable t ) {
			final RuntimeException rte = getContext().getUncheckedException(
					t, 
					ELogCode.ERROR_OUTPUT, 
					"failed to handle epaper extents request");
			getLog2().severe(ELogCategory.COM_32, rte);
			throw rte;
		}
	}
	
	/**
	 * checks whether a path lies within the given directory
	 * 
	 * @param baseDir base directory
	 * @param path path to check
	 * 
	 * @return true, if the normalized path is located in the base directory
	 */
	private static boolean isInsideDirectory(final String baseDir, final String path) {
		// A null base resolves to the working directory.
		final Path base = Paths.get(baseDir == null ? "" : baseDir).toAbsolutePath().normalize();
		// startsWith compares whole path elements, so a sibling directory with a longer name does
		// not match.
		return Paths.get(path).toAbsolutePath().normalize().startsWith(base);
	}
}
