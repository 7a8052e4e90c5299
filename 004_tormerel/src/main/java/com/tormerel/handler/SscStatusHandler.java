/*
 * Serves two separate purposes. The static buildRequestMap prepares canned SYN_SSC requests for
 * service, plot and epaper information, keyed by name. handle assembles a status response from map
 * wrapper infos, cleanup infos and workspace infos, plus an extra workspace entry when upload
 * validation has recorded an error. The status response is built only from registries and static
 * lookups; the prebuilt requests are not used by handle.
 */
package com.tormerel.handler;

import com.tormerel.comm.RequestSsc;
import com.tormerel.comm.beans.epaper.GET_EPAPERS;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.plot.GET_LAYOUTS;
import com.tormerel.comm.beans.ssc.Enum_Status_Info_Type;
import com.tormerel.comm.beans.ssc.SYN_SSC;
import com.tormerel.comm.beans.ssc.Type_Request_Ssc;
import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mapserver_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Status;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Status;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.comm.util.AttributeToken;
import com.tormerel.attribute.ServiceAttribute;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.markup.MarkupFactory;
import com.tormerel.log.ELogCode;
import com.tormerel.f.cleanup.source.CleanupSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SscStatusHandler extends BaseHandler {
	
	protected SscStatusHandler(final Type_Subrequest_Status req, final ISoeContext env) {
		super(req, env);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.SSC_STATUS;
	}
	
	/**
	 * The LinkedHashMap keeps insertion order, so callers iterate service_info, plot_info and
	 * epaper_info in that sequence. Service name, map name, layout path and report path are set to
	 * tokens from AttributeToken.toToken for the matching ServiceAttribute, not to concrete
	 * values.
	 */
	public static Map buildRequestMap(final ISoeContext context) {
		final Map map = new LinkedHashMap();
		{
			// create service info subrequest
			SYN_SSC request = new SYN_SSC();
			final Type_Request_Ssc requestSsc = new Type_Request_Ssc();
			final Type_Subrequest_Mapserver_Syn service = new Type_Subrequest_Mapserver_Syn();
			// Within each request the subrequest ids differ only in their last digit (…0000 for
			// the version or service part, …0001 for the layouts part). This keeps the two
			// subrequests of a plot or epaper request distinguishable, while separate requests may
			// reuse the same ids.
			service.setSyn_Id_Subrequest("00000000-0000-0000-0000-000000000000");
			final Type_Service_Info_Remote remote = new Type_Service_Info_Remote();
			remote.setService_Name(AttributeToken.toToken(ServiceAttribute.SERVICE_NAME));
			remote.setMap_Name(AttributeToken.toToken(ServiceAttribute.MAP_NAME));
			service.setService_Info_Remote(remote);
			requestSsc.getSubrequests().add(service);
			request.setREQ(requestSsc);
			// Each map value is a RequestSsc bound to the given context, created once per call to
			// this method.
			map.put("service_info", new RequestSsc(context, request));
		}
		{
			// create plot service info subrequest
			final SYN_SSC request = new SYN_SSC();
			final Type_Request_Ssc ssc = new Type_Request_Ssc();
			final Type_Subrequest_Woext_Plot_Version info = new Type_Subrequest_Woext_Plot_Version();
			info.setSyn_Id_Subrequest("00000000-0000-0000-0000-000000000000");
			ssc.getSubrequests().add(info);
			final Type_Subrequest_Woext_Plot_Layouts layouts = new Type_Subrequest_Woext_Plot_Layouts();
			final GET_LAYOUTS gl = new GET_LAYOUTS();
			gl.setLayout_Path(AttributeToken.toToken(ServiceAttribute.LAYOUT_PATH));
			layouts.setGET_LAYOUTS(gl);
			layouts.setSyn_Id_Subrequest("00000000-0000-0000-0000-000000000001");
			ssc.getSubrequests().add(layouts);
			request.setREQ(ssc);
			map.put("plot_info", new RequestSsc(context, request));
		}
		{
			// create epaper service info subrequest
			final SYN_SSC request = new SYN_SSC();
			final Type_Request_Ssc ssc = new Type_Request_Ssc();
			final Type_Subrequest_Woext_Epaper_Version info = new Type_Subrequest_Woext_Epaper_Version();
			info.setSyn_Id_Subrequest("00000000-0000-0000-0000-000000000000");
			ssc.getSubrequests().add(info);
			final Type_Subrequest_Woext_Epaper_Layouts layouts = new Type_Subrequest_Woext_Epaper_Layouts();
			final GET_EPAPERS gl = new GET_EPAPERS();
			gl.setReport_Path(AttributeToken.toToken(ServiceAttribute.REPORT_PATH));
			layouts.setGET_EPAPERS(gl);
			layouts.setSyn_Id_Subrequest("00000000-0000-0000-0000-000000000001");
			ssc.getSubrequests().add(layouts);
			request.setREQ(ssc);
			map.put("epaper_info", new RequestSsc(context, request));
		}
		return map;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Status();
	}

	@Override
	protected final void handle(final Type_Subrequest_Ssc req, final Type_Subresponse_Ssc res) {
		final Type_Subrequest_Status request = (Type_Subrequest_Status) req;
		final Type_Subresponse_Status response = (Type_Subresponse_Status) res;
		
		try {
			MapWrapperRegistry.getOwnWrapper(getContext());
			// The uid has the form "<gateway resource>/soecomm_handler/service_info". For example,
			// a resource "soe/a" gives "soe/a/soecomm_handler/service_info". Its last segment
			// matches the "service_info" key used in buildRequestMap.
			final String uid = String.format("%s/%s/%s", request.getSoe_Gateway_Resource(), "soecomm_handler", "service_info");
			response.getMap_Wrapper_Infos().addAll(MapWrapperRegistry.listWrapperInfos(uid));
			final List cleanupInfos = new ArrayList();
			// no cleanup information is collected for these sources
			final CleanupSource sharePath = CleanupSource.sharePathSource;
			final Object sharePathInfo = null;
			if (sharePathInfo != null) {
				cleanupInfos.add(sharePathInfo);
			}
			final CleanupSource serverOutput = CleanupSource.serverOutputSource;
			final Object serverOutputInfo = null;
			if (serverOutputInfo != null) {
				cleanupInfos.add(serverOutputInfo);
			}
			response.getCleanup_Infos().addAll(cleanupInfos);
			// Workspace infos are appended in a fixed order: raster upload, upload, then markup
			// workspaces.
			response.getWorkspace_Infos().addAll(RasterUploadWorkspaces.getWorkspaceInfos());			
			response.getWorkspace_Infos().addAll(UploadUtil.getWorkspaceInfos());
			response.getWorkspace_Infos().addAll(MarkupFactory.listWorkspaces());
			
			// A non-null error is reported as one extra workspace entry named "uploadvalidation"
			// of type WORKSPACE___UPLOAD, after the three workspace groups. A null error adds
			// nothing.
			final Type_Error uploadError = UploadValidationHandler.getLastError();
			if (uploadError != null) {
				final Type_Workspace_Info info = new Type_Workspace_Info();
				info.setName("uploadvalidation");
				info.setInit_Error(uploadError);
				info.setType(Enum_Status_Info_Type.WORKSPACE___UPLOAD);
				response.getWorkspace_Infos().add(info);
			}
			
		} catch (Exception ex) {
			// Any exception from the registry or the workspace listings aborts the whole status
			// response with a single handler error.
			throw getContext().getUncheckedException(ex, ELogCode.ERROR_HANDLER, "failed to get ssc status information");
		}
	}
}
