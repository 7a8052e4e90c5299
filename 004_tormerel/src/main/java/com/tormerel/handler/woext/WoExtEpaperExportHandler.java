/*
 * Builds a WO_EXT ePaper export request from the incoming sub-request plus server and SOE
 * settings, sends it through the inherited fetchEpaperResponse, and turns the reply's output
 * filename into an href on the response. handle first validates the map reference: it needs at
 * least one dataframe, and the MXD path must lie inside the physical output directory. It then
 * fills the GET_EXPORT_EPAPER bean taken from the request itself, so the incoming request is
 * changed before it is wrapped in REQ. isInsideDirectory is the containment check behind the MXD
 * validation.
 */
package com.tormerel.handler.woext;

import java.nio.file.Path;
import java.nio.file.Paths;

import com.esri.arcgis.carto.IMapServerInit;
import com.esri.arcgis.server.IServerObject;
import com.tormerel.comm.beans.epaper.EXPORT_EPAPER;
import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER;
import com.tormerel.comm.beans.epaper.REQ;
import com.tormerel.comm.beans.epaper.RES;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Out_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Export;
import com.tormerel.comm.util.Objects;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

/**
 * implementation of an ePaper SOAP export request handler used to communicate 
 * with the 'WO_EXT ePaper' component
 */
public final class WoExtEpaperExportHandler extends EpaperWoextHandler {

	/**
	 * default constructor
	 * 
	 * @param request request
	 * @param response response
	 * @param context SOE context
	 */
	public WoExtEpaperExportHandler(final Type_Subrequest_Woext_Epaper_Export request, final Type_Subresponse_Woext_Epaper_Export response, final ISoeContext context) {
		super(request, response, context);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.WO_EXT_EPAPER_EXPORT;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		//we don't reuse the ePaper response in the socket request handler
		return null;
	}
	
	@Override
	protected final void handle(final Type_Subrequest_Ssc request, final Type_Subresponse_Ssc response) {
		final Type_Subrequest_Woext_Epaper_Export castRequest = (Type_Subrequest_Woext_Epaper_Export) request;
		final Type_Subresponse_Woext_Epaper_Export castResponse = (Type_Subresponse_Woext_Epaper_Export) response;
		try {
			getLog2().debug(ELogCategory.COM_32, "handling ePaper export request...");
			
            // The server object must implement IMapServerInit; otherwise the ClassCastException is
            // caught below and reported as an output error.
            final IMapServerInit initServer = (IMapServerInit)(IServerObject) getContext().getServerObject();
			
			//retrieve path to MXD stored in request
			final Type_Map_Reference mapReference = castRequest.getMap_Reference();
			// An empty dataframe list is rejected here, and a null list would throw inside the
			// try. The dataframe names themselves are not used, because the focus map is fixed to
			// "ePaper".
			if ( mapReference.getDataframe_References().size() <= 0 ) {
				final RuntimeException rte = getContext().getUncheckedException(
						null, 
						ELogCode.ERROR_EXTERNAL_COMPONENT, 
						"no dataframe information in request");
				getLog2().severe(ELogCategory.COM_32, rte);
				throw rte;
			}
			else {
				getLog2().debug(
						ELogCategory.COM_32, 
						"dataframe references found: %s", 
						mapReference.getDataframe_References().size());
			}
			final String focusMap = "ePaper";
			final String mxdName = mapReference.getMxd();
			
			//create full MXD path from MXD name and absolute path
            final String outPath_map = initServer.getPhysicalOutputDirectory();
			// The directory and name are joined with no separator, e.g. "D:\out\" plus "a.mxd"
			// gives "D:\out\a.mxd", so the configured output directory must end with a separator.
			final String mxdPath = StringUtil.getMessage("%s%s", outPath_map, mxdName);
			// A null MXD name skips the check. A name such as "..\x.mxd" normalizes to a path
			// outside the output directory and is rejected.
			if ( mxdName != null && !isInsideDirectory(outPath_map, mxdPath) ) {
				final RuntimeException rte = getContext().getUncheckedException(
						null, 
						ELogCode.ERROR_INVALID_ARGUMENTS, 
						"MXD path outside of output directory in request");
				getLog2().severe(ELogCategory.COM_32, rte);
				throw rte;
			}
			
			final String layoutPath = getContext().getSoePropertyValue(ESoeProperty.EPAPERLAYOUTPATH);
			getLog2().debug(ELogCategory.COM_32, "request parameters :: mxdName: %s, outPath: %s, mxdPath: %s, layoutPath: %s", 
					(mxdName == null) ? "n/a" : mxdName,
					(outPath_map == null) ? "n/a" : outPath_map,
					(mxdPath == null) ? "n/a" : mxdPath,
					(layoutPath == null) ? "n/a" : layoutPath);
			
			final REQ req = new REQ();
			final GET_EXPORT_EPAPER exportRequest = castRequest.getGET_EXPORT_EPAPER();
			exportRequest.setMxd_Path(mxdPath);
			exportRequest.setFocus_Map(focusMap);
			exportRequest.setOutput_Path(outPath_map);
			exportRequest.setReport_Path(layoutPath);
			//cleanup interval
			String cleanupInterall = getContext().getSoePropertyValue(ESoeProperty.EPAPERCLEANUPINTERVAL);
			// A non-numeric property makes Integer.valueOf throw NumberFormatException, which the
			// outer catch turns into an output error. When the property is not set, no cleanup
			// interval is sent.
			if ( !Objects.isVoid(cleanupInterall) ) {
				final Integer cID = Integer.valueOf(cleanupInterall); 
				getLog2().debug(ELogCategory.COM_32, "cleanup interval: %s", cID);  
				exportRequest.setCleanup_Intervall(cID);
			}
			else {
				getLog2().debug(ELogCategory.COM_32, "cleanup interval: %s", cleanupInterall == null ? "n/a" : cleanupInterall);
			}
			
			// The resample ratio is always 1.0; no setting overrides it.
			exportRequest.setResample_Ratio(1.0);
			
			//jpeg quality
			String jpegQuality = getContext().getSoePropertyValue(ESoeProperty.EPAPERJPGQUALITY);
			if ( !Objects.isVoid(jpegQuality) ) {
				// Float.valueOf fails the same way as the cleanup interval on malformed input.
				final Float jqID = Float.valueOf(jpegQuality); 
				getLog2().debug(ELogCategory.COM_32, "JPEG quality: %s", jqID);  
				exportRequest.setPdf_Jpeg_Image_Quality(jqID);
			}
			else {
				getLog2().debug(ELogCategory.COM_32, "JPEG quality: %s", jpegQuality == null ? "n/a" : jpegQuality);
			}
			
			req.setGET_EXPORT_EPAPER(exportRequest);
			
			getLog2().debug(ELogCategory.COM_32, "performing ePaper export request...");
			final RES res = fetchEpaperResponse(castRequest, castResponse, req);
			final EXPORT_EPAPER innerRes = res.getEXPORT_EPAPER();
			String outName = innerRes.getOutput_Filename();
			// The regex matches one backslash, so "D:\out\ep_1.pdf" becomes "ep_1.pdf". A name
			// without backslashes is kept whole, and forward slashes are not split.
			final String[] splitArr = outName.split("\\\\");
			outName = splitArr[splitArr.length-1]; //returns the filename without the complete path!
			getLog2().debug(ELogCategory.COM_32, "export successful :: outName: %s", outName); 
			
			//create output reference 
			final Type_Out_Reference outRef = new Type_Out_Reference();
			//build the href
			final String outPath_image = initServer.getVirtualOutputDirectory();
			// As with the MXD path, there is no separator between the virtual directory and the
			// filename.
			final String href = StringUtil.getMessage("%s%s", outPath_image, outName);
			outRef.setHref(href);
			
			getLog2().debug(ELogCategory.COM_32, "ePaper href: %s", href);
			castResponse.setOut_Reference(outRef);
		}
		catch ( final Throwable t ) {
			// Because Throwable is caught, the validation exceptions thrown above are also passed
			// to getUncheckedException again, now under ERROR_OUTPUT.
			final RuntimeException rte = getContext().getUncheckedException(
					t, 
					ELogCode.ERROR_OUTPUT, 
					"failed to handle epaper export request");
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
		// A null base becomes the process's current directory. Path.startsWith compares whole name
		// elements, so "/out2/x" is not inside "/out".
		final Path base = Paths.get(baseDir == null ? "" : baseDir).toAbsolutePath().normalize();
		return Paths.get(path).toAbsolutePath().normalize().startsWith(base);
	}
}
