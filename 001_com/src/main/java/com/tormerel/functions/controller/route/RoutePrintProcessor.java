/*
 * Produces a PDF of the route directions held in the session and puts its download URL into the
 * response. process casts the request and calls printRoute. printRoute checks the output type and
 * reads the route from the session. renderRouteMap then exports a map image framed on the first
 * markup geometry. The route, the image URL and the routing profile go to a RoutePrintDocument,
 * which writes the file under the name that resolveUserMessage builds. Any failure on this path is
 * logged and turned into a user message instead of a PRINT element.
 */
package com.tormerel.functions.controller.route;

import com.tormerel.comm.beans.wocomm_cs.GET_ROUTE_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.Print_Output_Filetype_List;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.ROUTE_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.sessionmanagement.subsession.BasicSessionValue;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.cache.RoutePrintDocument;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.MapExportController;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

/**
 * <p>
 * Print doc of the route
 * </p>
 */
public class RoutePrintProcessor extends AbstractRequestHandler implements TocNodeFactory, UserTocServiceAccess {

				private static final long serialVersionUID = 3100610333114572591L;

				private static final int COUNT = 3;
				
				public void printRoute(GET_ROUTE_PRINT_Client req, RES_Client res) {
								Project project = ProjectSession.getCurrent().getProject();
								String filename = resolveUserMessage();
								try {
												// Only PDF is accepted. The exception thrown here is
												// caught below like any other failure, so the client
												// gets the print-failed user message and no PRINT
												// element.
												if (req.getPrintoutput() != Print_Output_Filetype_List.PDF) {
																throw UncheckedException.newMessageBuilder("Unexpected output type '" + req.getPrintoutput() +
																																"' found for Route print. Only 'PDF' is supported so far.");
												}
												// The route comes from the session's
												// ROUTE_DIRECTIONS attribute, and its profile id
												// selects the routing profile config handed to the
												// document.
												BasicSessionValue routeValue = (BasicSessionValue) Subsessions.getAttributeValue(SessionAttribute.ID.ROUTE_DIRECTIONS);
												ROUTE_Client route = (ROUTE_Client) routeValue.getValue();
												// This is null when the request has no markup
												// elements or no map export service exists, and the
												// document is still generated in that case.
												String mapImgUrl = renderRouteMap(req.getMARKUP());
												ROUTING_PROFILE_Config config = project.findRoutingProfile(route.getProfileId());
												RoutePrintDocument out = new RoutePrintDocument(OutputFolder.OUTPUT, filename, route, mapImgUrl, config);
												out.generate();
												// The PRINT element is only built after generate
												// returns without an exception, so a response with a
												// URL always follows a completed generation.
												PRINT_Client print = new PRINT_Client();
												print.setUrl(OutputManager.getUrl(out));
												res.setPRINT(print);
								} catch (Exception ex) {
												// Failures are logged and reported through the
												// session's status tracker, not rethrown, so the
												// response is left without PRINT.
												ThrowableUtil.create("The pdf file '" + filename + "' holding the routing directions could not be created.", ex).log();
												StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NA_SOLVE_PRINT_FAILED);
								}
				}

				/**
				 * Builds the PDF file name, not a message. It joins the timestamp, "_route_", the
				 * user identifier plus "_" when user management is active, and the project
				 * identifier, sanitizes the result and appends ".pdf". For example, timestamp T,
				 * user u7 and project p1 give the base T_route_u7_p1, or T_route_p1 without user
				 * management.
				 */
				private static String resolveUserMessage() {
								String userId = "";
								if (UserManager.isUserManagementActive()) {
												userId = SessionUserResolver.getCurrentUser().getIdentifier() +"_"; // differ user requests
								}
								String projectId = ProjectSession.getCurrent().getProject().getIdentifier();
								return FileOps.sanitizeFileName(DateFormatter.currentTimestamp() + "_route_" + userId + projectId) + ".pdf";
				}

				/**
				 * Returns the URL of a map image framing the route markup, or null when there is
				 * no markup element or no map export service. Only the first markup element is
				 * used, parsed in the project's primary spatial reference. Its envelope is padded,
				 * and a new extent of a fixed 1500 by 927 pixels is centered on it at the current
				 * resolution and unit.
				 */
				private String renderRouteMap(MARKUP_Client req) {
								UserTocSession userToc = getTocService().getSession();
								MapExtent mapExtent = DisplayManager.getInstance().getCurrentMapContent();
								MapServiceContext mapService = ProjectSession.getCurrent().getProject().getMapServiceContext();
								ISpatialReference spatRef = mapService.getPrimarySpatialReference();
								if (req != null && !Objects.isVoid(req.getMARKUP_ELEMENTS())) {
												MARKUP_ELEMENT_Client markupElement = req.getMARKUP_ELEMENTS().get(0);
												EnvelopeSyn env = PointColl.parseCommGeometry(markupElement.getGEOMETRY(), spatRef, RestContext.getInstance()).getEnvelope();
												// 6 % margin around the markup
												double paddedW = env.getWidth() * 1.06;
												double paddedH = env.getHeight() * 1.06;
												// The envelope is rebuilt around its old center. A
												// 1000 by 400 envelope becomes 1060 by 424, which
												// adds 30 units on each side horizontally and 12
												// vertically.
												env = EnvelopeSyn.getPaddedEnvelope(env.getCenter(), env.getSpatialReference(), paddedW, paddedH, 0d);
												// size of the map image in the PDF
												int imageWidth = 1500;
												int imageHeight = 927;
												// Only the center is recomputed here. The MapExtent
												// built next keeps the current resolution and unit
												// and takes the fixed image size.
												Center newCenter = MapViewGeometry.fitCenterToEnvelope(env, 0d, mapExtent.getResolution(), mapExtent.getUnit(),
																imageWidth, imageHeight);
												mapExtent = new MapExtent(newCenter, imageWidth, imageHeight, mapExtent.getResolution(), mapExtent.getUnit());
												// A missing export service is not an error: the PDF
												// simply gets no map image, and a config warning is
												// logged.
												if (mapService.getFeatureService().getMapExportService() == null) {
																ThrowableUtil.logWarning(Logs.CONFIG, "The PDF with the route description will not " + 
																	"contain a map image, because there is no map export service ('SynOutputService') available to " + 
																	"create it.", null);
																return null;
												}
												MapStackOptions options = ServiceCollection.defaultRequest(true, true);
												// The layer node is built from the user's TOC
												// session and the fitted extent, and the markup
												// request is passed along with them, so the returned
												// URL is the export's.
												return MapExportController.createMapExport(options, newLayerNode(options, userToc, mapExtent), req, mapExtent,
																OutputFormat2.URL).getUrl();
								}
								return null;
				}

				@Override
				public void process(Request request, RES_Client response) {
								// The cast is unchecked, so a request of any other type fails with
								// a ClassCastException.
								printRoute((GET_ROUTE_PRINT_Client)request, response);
				}
}
