/*
 * Handles a client route request from start to finish. It reads the routing profile named in the
 * request, resolves the stop options, and parses the stop geometry, reprojecting it when the
 * primary and raster-service spatial references are incompatible. It builds one labelled stop
 * feature per point, fills SolveParameters from the profile sections and request parameters, and
 * makes a single solve call on the raster service. It checks the solve response and turns it into
 * a ROUTE_Client holding the directions, totals, path geometry and profile flags, which it stores
 * in the subsession and sets on the client response. process is the entry point, and the static
 * helpers resolve options, look up parameter values and map configuration enums to service enums
 * and unit labels.
 */
package com.tormerel.functions.controller.route;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Enum_Language;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Na_Directions;
import com.tormerel.comm.beans.netw.Enum_Directions_Length_Unit;
import com.tormerel.comm.beans.netw.Enum_Directions_Style_Name;
import com.tormerel.comm.beans.netw.Enum_RestrictUTurns;
import com.tormerel.comm.beans.netw.Type_Attribute_Parameter_Value;
import com.tormerel.comm.beans.netw.Type_Na_Message;
import com.tormerel.comm.beans.netw.Type_Response_Solve;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_ROUTE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.ROUTE_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.ROUTING_DIRECTIONS_Config;
import com.tormerel.core.config.project.ROUTING_PARAMETER_Config;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.config.project.ROUTING_RESTRICTION_Config;
import com.tormerel.core.config.project.ROUTING_RESTRICT_U_TURNS_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_Config;
import com.tormerel.core.config.project.Routing_Directions_Length_Unit_List;
import com.tormerel.core.config.project.Routing_Restrict_U_Turns_List;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.BasicSessionValue;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geometry.ExtentConverter;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.routing.RestrictionResultParser;
import com.tormerel.functions.geoserver.agsrest.routing.task.SolveParameters;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.gui.results.GuiResultsBuilder;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * This class performs routes calculations.
 */
public class RouteHandler extends AbstractRequestHandler {

    private static final long                       serialVersionUID          = -6712065994390637680L;

    /**
     * Matched exactly against the attribute keys of the returned route feature when reading the
     * totals; END_TIME_KEY is only read when a start time was configured in the profile.
     */
    public static final String                      TOTAL_TRAVEL_TIME_KEY     = "Total_TravelTime";
    public static final String                      TOTAL_KILOMETERS_KEY      = "Total_Kilometers";
    public static final String                      END_TIME_KEY              = "EndTime";
    /**
     * Used when the profile has no directions section; toDirectionsLengthUnit maps it to
     * ESRI_NAU_KILOMETERS for the solve request.
     */
    public static final Routing_Directions_Length_Unit_List DEFAULT_LENGTH_UNIT = Routing_Directions_Length_Unit_List.KILOMETERS;

    /**
     * Each constant carries the name of a client request parameter that isOptionEnabled checks to
     * override the value configured in the profile's stops options.
     */
    private static enum RouteOption {
        OPTION_FIND_BEST_SEQUENCE("findBestSequence"), OPTION_PRESERVE_FIRST_STOP("preserveFirstStop"), OPTION_PRESERVE_LAST_STOP("preserveLastStop"), OPTION_RETURN_TO_FIRST_STOP("returnToFirstStop");
        private final String value;

        private RouteOption(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public RouteHandler() {
        super();
    }

    /**
     * Extract the route request parameters from the client request and solve the route through the ArcGIS Service. Set the result in the given client response.
     * 
     * @param getRouteRequest
     *            route request from the client
     * @param res
     *            the client response
     */
    public void solveRoute(final GET_ROUTE_Client getRouteRequest, final RES_Client res) {

        // Try-with-resources closes the TimedAction when the method leaves, whether normally or by
        // exception; the log calls below record progress steps against it.
        try (final TimedAction timeCounter = new TimedAction("HandlerRoute, processing...", Logs.GEOSERVER)) {
                                                         
            Project project = ProjectSession.getCurrent().getProject();
            final ROUTE_Client routeResult = new ROUTE_Client();
            final MapServiceContext mapResources = MapServiceContext.getCurrent();
            final SolveParameters solveParameters = new SolveParameters();

            // A null profile is treated as "no configuration" throughout: each profile section
            // below is guarded by a null check and falls back to a default.
            ROUTING_PROFILE_Config profile = project.findRoutingProfile(getRouteRequest.getProfile());
            
            if (profile != null && Logs.GEOSERVER.isDebugEnabled()) {
                timeCounter.log(String.format("Routing profile: %s", profile.getDisplayName()));
            }
            
            // Load parameters from optimization options 
            boolean findBestSequence = isOptionEnabled(getRouteRequest.getPARAMETERS(), profile, RouteOption.OPTION_FIND_BEST_SEQUENCE);
            // Each option is read from the profile and may be overridden by a request parameter;
            // with a null profile or no stops-options section all four come out false.
            boolean preserveFirstStop = isOptionEnabled(getRouteRequest.getPARAMETERS(), profile, RouteOption.OPTION_PRESERVE_FIRST_STOP);
            boolean preserveLastStop = isOptionEnabled(getRouteRequest.getPARAMETERS(), profile, RouteOption.OPTION_PRESERVE_LAST_STOP);
            boolean returnToFirstStop = isOptionEnabled(getRouteRequest.getPARAMETERS(), profile, RouteOption.OPTION_RETURN_TO_FIRST_STOP);
            // The raw label string is kept unchanged and passed as an extra argument to several of
            // the errors thrown after solving.
            String stopCommaSeparatedLabels =  getRouteRequest.getStop_Labels(); 
            // String.split drops trailing empty strings, so "A;B;" yields two labels, while an
            // empty string yields one empty label; the count is checked against the stop count
            // below.
            List<String> stopLabels = Arrays.asList(getRouteRequest.getStop_Labels().split(";"));

            if (Logs.GEOSERVER.isDebugEnabled()) {
                timeCounter.log(String.format("Routing options: findBestSequence: %b, preserveFirstStop: %b, preserveLastStop: %b, returnToFirstStop: %b",
                    findBestSequence, preserveFirstStop, preserveLastStop, returnToFirstStop));
                timeCounter.log("Stop labels: " + StringUtils.join(stopLabels, ";"));
            }

            //
            // Extract and convert geometries
            //
            final ISpatialReference targetSref = mapResources.getPrimarySpatialReference();

            // Stays null, with stopCount 0, when the request carries no stop geometry, so that
            // case is rejected by the two-stop check that follows.
            IPointColl stopsPointColl = null;
            int stopCount = 0;
            if (getRouteRequest.getStops() != null && !Objects.isVoid(getRouteRequest.getStops().getGeometry())) {
                stopsPointColl = PointColl.parseCommGeometry(getRouteRequest.getStops(), false, false, false, targetSref,
                    RestContext.getInstance());
                stopCount = stopsPointColl.getPointCount();       
            }

            if (stopCount < 2) {
                throw ThrowableUtil.create("Only " + stopCount + " stops are present, but at least two stops are required to calculate a route.", null,
                    CLIENT_ERROR_CODE.NA_SOLVE_TOO_FEW_STOPS);
            }

            // Labels are later taken by index for each stop point, so their count must match
            // exactly; for example, three points with "A;B" is rejected.
            if (stopCount != stopLabels.size()) {
                throw ThrowableUtil.create("Number of stops () and number of stop labels does not match. Aborting...", null,
                    CLIENT_ERROR_CODE.NA_SOLVE_NO_RESULT);
            }

            // Remains null when the references are compatible, so stop geometries are then
            // converted with a null spatial reference and no input spatial reference is set on the
            // solve parameters.
            ISpatialReference stopPointCollSRef = null; 
            // When the primary reference and the raster service's task reference differ, the stops
            // are transformed with the default transform if one exists and tagged with the task's
            // reference; otherwise the coordinates are left as they are and tagged with the
            // primary reference.
            if (!SpatialReferences.isCompatible(targetSref, mapResources.getRasterService().getTaskInfo().getSpatialReference())) {

                final TransformProjection projection = mapResources.getSpatialReferenceHelper().getDefaultTransform2();
                if (projection != null && projection.getTransform() != null) {
                    final CoordinateTransform.Direction dir = projection.getDirection(targetSref, CoordinateTransform.Direction.FORWARD);
                    stopsPointColl = mapResources.getVectorService().transform(projection, dir, stopsPointColl);
                    stopPointCollSRef = mapResources.getRasterService().getTaskInfo().getSpatialReference();
                    solveParameters.setInputSpatialReference(stopPointCollSRef);
                } else {
                    stopPointCollSRef = mapResources.getPrimarySpatialReference();
                    solveParameters.setInputSpatialReference(stopPointCollSRef);
                }
                timeCounter.log("Spatial references, set!"); 
            } 
            
            // Create stop features
            final List<Feature> stopFeatures = new ArrayList<>();
            // counter walks stopLabels in step with the point iterator; the equal-count check
            // above keeps get(counter) in range.
            int counter = 0;
            final Iterator<ICoordinate> pointCollIterator = stopsPointColl.getPointCollIterator();
            while (pointCollIterator.hasNext()) {

                final Feature feature = new Feature();
                final Type_Kvs attributes = new Type_Kvs();

                feature.setAttributes(attributes);
                // Each point is wrapped as a single-part point and converted to Esri geometry in
                // stopPointCollSRef.
                feature.setGeometry(EsriGeometryAdapter.toEsriGeometry(stopPointCollSRef, PointCollPoint.singlepart(pointCollIterator.next(),stopPointCollSRef)));
                // The stop label becomes the feature's Name attribute; the same feature list is
                // handed to the invalid-stop parsing after solving.
                CommBeansUtil.addAttributeToFeature(feature, "Name", stopLabels.get(counter));
                stopFeatures.add(feature);

                counter++;
            }

            // Return to first stop
            if (returnToFirstStop) {
                // Appends the same Feature object, not a copy, so stops A, B, C become A, B, C, A
                // and the route ends where it starts.
                stopFeatures.add(stopFeatures.get(0));
            }

            timeCounter.log("Stop features, created!");
            
            // A round trip with best sequence keeps first and last stop in place
            if (findBestSequence && returnToFirstStop) {
              // These values overwrite whatever the profile or request set for the two preserve
              // options; with A, B, C, A only B and C remain free to be reordered.
              preserveFirstStop = true;
              preserveLastStop = true;
            }
               
            // Language
            Enum_Language restLanguage = Enum_Language.EN;
            try {
                // Any failure to map the current language falls back to the English value set
                // above, and the failure is logged only at debug level.
                restLanguage = Enum_Language.fromValue(String.valueOf(Language.getCurrentLanguage()));
            } catch (final Exception e) {
                ThrowableUtil.logAt(Logs.CLIENT,
                    "The language '" + Language.getCurrentLanguage() + "' is not available for routing. The direction will be given in Engish instead.", e, ELogLevel.DEBUG);
            }
            
            if (Logs.GEOSERVER.isDebugEnabled()) {
                timeCounter.log(String.format("Directions language: %s, resolved!", restLanguage.name()));
            }
            
            // Directions 
            boolean returnDirections = true;
            String directionTimeAttributeName = null;
            // Defaults when the profile has no directions section: directions are returned, no
            // time attribute and no start time are set, and lengths are in kilometers.
            Enum_Directions_Length_Unit directionsLengthUnit = toDirectionsLengthUnit(DEFAULT_LENGTH_UNIT);
            Long startTimeLong = null;
            
            if (profile != null && profile.getROUTING_DIRECTIONS()!= null) {
                ROUTING_DIRECTIONS_Config routingDirections = profile.getROUTING_DIRECTIONS();
                returnDirections = routingDirections.isReturnDirections();
                directionTimeAttributeName = routingDirections.getDirectionsTimeAttributeName();
                directionsLengthUnit = toDirectionsLengthUnit(routingDirections.getDirectionsLengthUnits());
                if (!Objects.isVoid(routingDirections.getStartTime())) {
                    // Converted to epoch milliseconds; this start time is sent flagged as UTC, and
                    // only when it is set is the route's end time read back from the result.
                    startTimeLong = DateUtil.toDateTime(routingDirections.getStartTime()).getMillis();
                }
                if (Logs.GEOSERVER.isDebugEnabled()) {
                    timeCounter.log(String.format("Return directions: %b, configured!", returnDirections));
                }
            } 
            
            // Restrict U-Turns
            Enum_RestrictUTurns restrictUTurns = null;
            // restrictUTurns stays null when the profile does not configure it, and it is passed
            // to the solve parameters as null.
            if (profile != null && profile.getROUTING_RESTRICT_U_TURNS() != null) {
                ROUTING_RESTRICT_U_TURNS_Config restrictUTurnsConstraint = profile.getROUTING_RESTRICT_U_TURNS();
                if (restrictUTurnsConstraint.getRestrictUTurns() != null) {
                    restrictUTurns = toRestrictUTurns(restrictUTurnsConstraint.getRestrictUTurns());
                }  
            }
            
            // Hierarchy
            boolean useHierarchy = false;
            // Hierarchy is off unless the profile's hierarchy section enables it.
            if (profile != null && profile.getROUTING_HIERARCHY() != null) {
                useHierarchy = profile.getROUTING_HIERARCHY().isUseHierarchy();
                if (Logs.GEOSERVER.isDebugEnabled()) {
                    timeCounter.log(String.format("Using hierarchy: %b, configured!", useHierarchy));
                }
            }
            
            // Attribute parameter values
            final StringBuilder restrictionAttributeNames = new StringBuilder();
            // For every parameter of every configured restriction, an entry is added whose value
            // comes from the request if present and otherwise from the parameter's configured
            // default.
            List<Type_Attribute_Parameter_Value> attributeParameterValues = new ArrayList<>();
            if (profile != null && profile.getROUTING_RESTRICTIONS() != null) {
                
                for (final ROUTING_RESTRICTION_Config restriction : profile.getROUTING_RESTRICTIONS().getROUTING_RESTRICTIONS()) {
                    
                    final String attributeName = restriction.getRestrictionAttributeName();
                    // Each restriction's attribute name is appended to one builder, which becomes
                    // the single restriction-names string passed to the solve parameters.
                    StringUtil.appendToSb(restrictionAttributeNames, attributeName);
                    
                    if (restriction.getROUTING_PARAMETERS() != null) {
                        
                        for (final ROUTING_PARAMETER_Config parameter : restriction.getROUTING_PARAMETERS().getROUTING_PARAMETERS()) {
                            final String parameterName = parameter.getName();

                            // For restriction attribute "Height" and parameter "MaxHeight", a
                            // request parameter named "Height@MaxHeight" with value "4" supplies
                            // "4"; without it the configured Default_Value is used.
                            final String parameterValue = findValue(getRouteRequest.getPARAMETERS(), attributeName, parameterName).orElse(parameter.getDefault_Value());

                            Type_Attribute_Parameter_Value attributeParameterValue = new Type_Attribute_Parameter_Value();
                            attributeParameterValue.setAttributeName(attributeName);
                            attributeParameterValue.setParameterName(parameterName);
                            attributeParameterValue.setValue(parameterValue);
                            attributeParameterValues.add(attributeParameterValue);
                        }
                    }
                }
                
                
                if (Logs.GEOSERVER.isDebugEnabled()) {
                    timeCounter.log(String.format("Routing restrictions: %s, configured!", restrictionAttributeNames.toString()));
                }
            }

            String impedanceAttributeName = null;
            if (profile != null && profile.getROUTING_IMPEDANCE() != null) {
                impedanceAttributeName = profile.getROUTING_IMPEDANCE().getImpedanceAttributeName();
                if (Logs.GEOSERVER.isDebugEnabled()) {
                    timeCounter.log(String.format("Routing impedance: %s, configured!", impedanceAttributeName));
                }
            }
            
            
            // Set parameters
            solveParameters.setFeatures(stopFeatures);
            // Output is requested in the primary spatial reference, the same reference used as
            // targetSref when building direction records below.
            solveParameters.setOutputSpatialReference(mapResources.getPrimarySpatialReference());
            
           
            solveParameters.setImpedanceAttributeName(impedanceAttributeName);
            solveParameters.setRestrictionAttributeNames(restrictionAttributeNames.toString());
            solveParameters.setAttributeParameterValues(attributeParameterValues);
            solveParameters.setRestrictUTurns(restrictUTurns);
            solveParameters.setUseHierarchy(useHierarchy);
            
            // Directions           
            solveParameters.setReturnDirections(returnDirections);
            solveParameters.setDirectionsLanguage(restLanguage);
            // The directions style is fixed and is not taken from the profile.
            solveParameters.setDirectionsStyleName(Enum_Directions_Style_Name.NA___DESKTOP);

            // Optimization options
            solveParameters.setFindBestSequence(findBestSequence);
            solveParameters.setPreserveFirstStop(preserveFirstStop);            
            solveParameters.setPreserveLastStop(preserveLastStop);
           
            // Time
            solveParameters.setStartTime(startTimeLong);
            // startTimeLong may be null here when the profile configures no start time.
            solveParameters.setStartTimeIsUtc(true);
            solveParameters.setDirectionsTimeAttributeName(directionTimeAttributeName);
            solveParameters.setDirectionsLengthUnits(directionsLengthUnit);
          
            //
            // Solve REST-service 
            //
            timeCounter.log("Solving...");
            // The only remote call in the method; everything before it builds the parameters and
            // everything after checks and converts the response.
            final Type_Response_Solve solveResponseBean = mapResources.getRasterService().solve(solveParameters);
            timeCounter.log("Solving, done!");
            
            //
            // Parse result: Directions
            // 
            Type_Na_Directions directions = null;
            // Directions are optional: a null or empty list leaves directions null, and then no
            // route extent or direction records are set, while more than one entry aborts.
            if (solveResponseBean.getDirections() != null) {
                final int noOfDirections = solveResponseBean.getDirections().size();
                final StringBuilder check = new StringBuilder("Only 0 or 1 'directions' node was expected, instead ").append(noOfDirections)
                    .append(" were present which cannot be correct. Aborting...");
                if (noOfDirections > 1) {
                    throw ThrowableUtil.create(check.toString(), null,
                        CLIENT_ERROR_CODE.NA_SOLVE_NO_RESULT, stopCommaSeparatedLabels);
                }
                if (noOfDirections == 1) {
                    // Parse envelope
                    directions = solveResponseBean.getDirections().get(0);
                    // The route extent comes from the directions summary envelope; if it cannot be
                    // converted, the request fails with NA_SOLVE_NO_RESULT.
                    final Optional<EnvelopeSyn> envelopeSyn = EsriGeometryAdapter.toEnvelopeSyn(directions.getSummary().getEnvelope());
                    if (!envelopeSyn.isPresent()) {
                        throw ThrowableUtil.create("Invalid rout extent. Aborting...", null,
                            CLIENT_ERROR_CODE.NA_SOLVE_NO_RESULT);
                    }
                    routeResult.setROUTE_EXTENT(ExtentConverter.toExtent(envelopeSyn.get()));
                    // Direction records combine the stop labels with the solved directions, in the
                    // primary spatial reference.
                    routeResult.setData(GuiResultsBuilder.buildDirectionRecords(stopLabels, directions, targetSref));
                    timeCounter.log("Directions, features for client prepared!");
                } 
            }
            
            //
            // Parse result: Route
            // 
            final int noOfRoutes = solveResponseBean.getRoutes().getFeatures() == null ? 0 : solveResponseBean.getRoutes().getFeatures().getFeatures().size();
            if (noOfRoutes != 1) {
                final StringBuilder check = new StringBuilder("Exactly one 'features' node was expected, instead ").append(noOfRoutes).append(" were present which cannot be correct. Aborting...");
                throw ThrowableUtil.create(check.toString(), null,
                    CLIENT_ERROR_CODE.NA_SOLVE_NO_RESULT, stopCommaSeparatedLabels);
            }
            
            // Inside this block, NA_SOLVE_NO_RESULT errors are rethrown unchanged, while any other
            // UncheckedException, including the failed-restriction error below, is turned into
            // NA_SOLVE_NO_RESULT naming the stops parsed from its message.
            try {
            
                final Feature pathFeature = solveResponseBean.getRoutes().getFeatures().getFeatures().get(0);
                
                //
                // Drive times, lengths 
                //             
                String driveTime = null;
                String driveLength = null;
                Long endTimeLong = null;
                
                timeCounter.log("Drive times, lengths, parsing the results...");
                // Every attribute is scanned, so if a key occurred twice the later value would
                // win; the end time is skipped unless a start time was sent.
                for (Type_Kv av : pathFeature.getAttributes().getKvs()) {
                    if (av.getKey().equals(TOTAL_TRAVEL_TIME_KEY)) {
                        driveTime = JSONFieldKeyValue.parseValueAsString(av.getValue());
                    }
                    if (av.getKey().equals(TOTAL_KILOMETERS_KEY)) {
                        driveLength = JSONFieldKeyValue.parseValueAsString(av.getValue());
                    }
                    if (av.getKey().equals(END_TIME_KEY) && startTimeLong != null) {
                        endTimeLong = (Long) JSONFieldKeyValue.parseValue(av.getValue());
                    }
                }
                
                // When the route feature lacks the total keys, the totals fall back to the
                // directions summary; if neither source has them, the values stay null.
                if (driveTime == null && directions != null && directions.getSummary() != null) {
                    driveTime = String.valueOf(directions.getSummary().getTotalDriveTime());
                }
                if (driveLength == null && directions != null && directions.getSummary() != null) {
                    driveLength = String.valueOf(directions.getSummary().getTotalLength());
                }
                
                routeResult.setTotalDriveTime(driveTime);
                routeResult.setTotalLength(driveLength);
                // The label belongs to the length unit sent in the request, resolved for the
                // current session's locale.
                routeResult.setLengthUnit(getLengthUnitLabel(directionsLengthUnit));
                // Start and end times are shown only as a pair; a configured start time without an
                // EndTime attribute in the result sets neither.
                if (startTimeLong != null && endTimeLong != null) {
                    routeResult.setStartTime(DateFormatter.format(startTimeLong));
                    routeResult.setEndTime(DateFormatter.format(endTimeLong));
                } 
                
                timeCounter.log("Drive times, lengths, parsed!");
                
                
                final IPointColl routePointColl = EsriGeometryAdapter.toPointColl(pathFeature.getGeometry());
                // The route geometry must convert to a polyline point collection; any other
                // geometry type aborts with NA_SOLVE_NO_RESULT.
                if (!(routePointColl instanceof IPointCollPolyline)) {
                    throw ThrowableUtil.create("The solve procedure of the Network Service must not produce any other geometry than a path (i.e. polygon). Aborting...",
                        null, CLIENT_ERROR_CODE.NA_SOLVE_NO_RESULT, stopCommaSeparatedLabels);
                }
                
                final GEOMETRY routePath = new GEOMETRY();
                // The path is sent to the client as a full-format coordinate string, with a type
                // derived from the point collection type.
                routePath.setGeometry(routePointColl.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
                routePath.setType(SymbolKind.commTypesOf(routePointColl.getPointCollType()));
                
                routeResult.setPath(routePath);
                timeCounter.log("Route geometry, set!");
                
                //
                // Result messages
                //
                // Send information about invalid stops to the client
                if (solveResponseBean.getMessages() != null) {
                    // All message descriptions are joined with single spaces into one text, which
                    // both parsers below search.
                    StringBuffer allMessages = new StringBuffer();
                    for (Type_Na_Message message: solveResponseBean.getMessages()) {
                        if (allMessages.length() > 0) {
                            allMessages.append(" ");
                        }
                        allMessages.append(message.getDescription());
                    }
                    
                    String invalidStops = RestrictionResultParser.findInvalidStops(allMessages.toString(), stopFeatures, false);
                    if (!Objects.isVoid(invalidStops)) {
                        // Invalid stops are shown on the client without being thrown, so the route
                        // result is still completed and returned.
                        ThrowableUtil.create("The following stops are invalid and have been skipped: " + invalidStops, null, CLIENT_ERROR_CODE.NA_SOLVE_SKIPPED_STOPS, invalidStops).displayOnClient();
                    }

                    String failedRestrictions = RestrictionResultParser.findFailedRestrictions(allMessages.toString());
                    if (!Objects.isVoid(failedRestrictions)) {
                        // This throw is caught by the handler below and re-raised as
                        // NA_SOLVE_NO_RESULT, carrying the invalid stops parsed from this message.
                        throw ThrowableUtil.create("Route calculation result contained failed restriction: " + failedRestrictions + " . Aborting...",
                            null, CLIENT_ERROR_CODE.INVALID_RESPONSE);
                    }
                    
                    timeCounter.log("Result messages, analyzed!");
                }
                
                // Current profile settings
                if (profile != null && profile.getROUTING_DIRECTIONS() != null) {
                    // Without a profile directions section, PDF export and drive times default to
                    // offered and the profile id is null.
                    routeResult.setOfferPdfExport(profile.getROUTING_DIRECTIONS().isOfferPdfExport());
                    routeResult.setIncludeDriveTime(profile.getROUTING_DIRECTIONS().isIncludeDriveTimes());
                    routeResult.setProfileId(profile.getRouting_Profile_Id());
                } else {
                    routeResult.setOfferPdfExport(true);
                    routeResult.setIncludeDriveTime(true);
                    routeResult.setProfileId(null);
                }
                
            } catch (UncheckedException e1) {
                if (e1.getCode() == CLIENT_ERROR_CODE.NA_SOLVE_NO_RESULT) {
                    throw e1;
                } else {
                    // Stops are extracted from the caught exception's message, and that list
                    // becomes both the error text and its argument.
                    String invalidStops = RestrictionResultParser.findInvalidStops(e1.getMessage(), stopFeatures, true);
                    throw ThrowableUtil.create("Route could not be calculated for the given stops: " + invalidStops, null, CLIENT_ERROR_CODE.NA_SOLVE_NO_RESULT, invalidStops);
                }
            }
            
            // Set in current session
            Subsessions.setAttribute(SessionAttribute.ID.ROUTE_DIRECTIONS, new BasicSessionValue(routeResult));
            timeCounter.log("Route result (directions), set in current session!");
            
            // Export reference info for client
            res.setROUTE(routeResult);            
            timeCounter.log("Done!");
        } 
    }

    /**
     * Returns false whenever the profile or its stops-options section is missing, and in that case
     * request parameters are ignored. Otherwise it starts from the configured value, where a void
     * section or null flag counts as false, and lets a non-empty request parameter replace it. For
     * example, profile findBestSequence true with request "findBestSequence=false" gives false,
     * and with no such parameter gives true.
     */
    private static boolean isOptionEnabled(List<PARAMETER_Client> paramaters, ROUTING_PROFILE_Config profile, RouteOption option) {
      
        boolean isEnabled = false;
        Boolean isEnabledSet = null;
        if (profile != null && !Objects.isVoid(profile.getROUTING_STOPS_OPTIONS())) {
            ROUTING_STOPS_OPTIONS_Config stopsOptions = profile.getROUTING_STOPS_OPTIONS();
            
            switch (option) {
                case OPTION_FIND_BEST_SEQUENCE:
                    if (!Objects.isVoid(stopsOptions.getROUTING_STOPS_OPTIONS_SEQUENCE())) {
                        isEnabled = Boolean.TRUE.equals(stopsOptions.getROUTING_STOPS_OPTIONS_SEQUENCE().isFindBestSequence());
                    }
                    break;
                case OPTION_PRESERVE_FIRST_STOP:
                    if (!Objects.isVoid(stopsOptions.getROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP())) {
                        isEnabled = Boolean.TRUE.equals(stopsOptions.getROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP().isPreserveFirstStop());
                    }
                    break;
                case OPTION_PRESERVE_LAST_STOP:
                    if (!Objects.isVoid(stopsOptions.getROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP())) {
                        isEnabled = Boolean.TRUE.equals(stopsOptions.getROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP().isPreserveLastStop());
                    }
                    break;
                case OPTION_RETURN_TO_FIRST_STOP:
                    if (!Objects.isVoid(stopsOptions.getROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP())) {
                        isEnabled = Boolean.TRUE.equals(stopsOptions.getROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP().isReturnToFirstStop());
                    }
                    break;
                default:
                    // The assert runs only with assertions enabled; otherwise an unknown option
                    // keeps false and can still be set by a request parameter.
                    assert false : "Unexpected routing option id " + option.toString();
            }
            
            // Parameter was allowed to override the value from the config
            isEnabledSet = parseBooleanParameter(paramaters, option.getValue());
           
        }
        
        if (!Objects.isVoid(isEnabledSet)) {
            isEnabled = isEnabledSet.booleanValue();
        }
        
        return isEnabled;
    }
    
    /**
     * The last parameter with a matching name wins; an empty or absent value gives null, meaning
     * "not set". Boolean.parseBoolean accepts "true" in any letter case, and every other text,
     * such as "yes", gives false.
     */
    private static Boolean parseBooleanParameter(List<PARAMETER_Client> parameters, String name) {
        String value = null;
        for (PARAMETER_Client parameter : parameters) {
            if (parameter.getName().equals(name)) {
                value = parameter.getValue();
            }
        }
        if (Objects.isVoid(value)) {
            return null;
        } else {
            if (Boolean.TRUE.equals(Boolean.parseBoolean(value))) {
                return true;
            } else {
                return false;
            }
        }
    }

    
    /**
     * Parameter names must split on "@" into exactly two parts matching the attribute and
     * parameter name; "A@B@C" has three parts and never matches. The first match wins, and a void
     * name makes every parameter skip, so the result is empty.
     */
    private static Optional<String> findValue(final List<PARAMETER_Client> paramaters, final String attribute, final String name) {
       
        for (PARAMETER_Client parameter : paramaters) {

            if (Objects.isVoid(name)) {
                continue;
            }
            final String[] parameterKey = parameter.getName().split("@");
            if (parameterKey.length == 2 && parameterKey[0].equals(attribute) && parameterKey[1].equals(name)) {
                return Optional.of(parameter.getValue());
            }
        }
        
        return Optional.empty();
    }
    
    
    /**
     * Convert the configured routing directions length unit to the ArcGIS directions length unit.
     * 
     * @param routingDirectionsLengthUnit directions units defined in the routing profile
     * @return parsed ArcGIS directions unit
     * @throws UncheckedException the parsing of the given value is not supported.
     */
    private static Enum_Directions_Length_Unit toDirectionsLengthUnit(final Routing_Directions_Length_Unit_List routingDirectionsLengthUnit) {
        
        // Maps each of the four configured units to its Esri counterpart one to one; any other
        // constant raises an UncheckedException.
        switch (routingDirectionsLengthUnit) {
            case KILOMETERS:
                return Enum_Directions_Length_Unit.ESRI_NAU_KILOMETERS;
            case METERS:
                return Enum_Directions_Length_Unit.ESRI_NAU_METERS;
            case MILES:
                return Enum_Directions_Length_Unit.ESRI_NAU_MILES;
            case FEET:
                return Enum_Directions_Length_Unit.ESRI_NAU_FEET;
            default:
                throw ThrowableUtil.create("not supported routing directions length unit type (" + routingDirectionsLengthUnit + ") ", null);
        }
    }
    
    /**
     * Get the user-friendly label for the given length unit that is well known by the ArcGIS service.
     * 
     * @param directionsLengthUnit length unit well defined by ArcGIS.
     * @return user-friendly label of the given length unit
     * @throws UncheckedException the given length unit is not supported.
     */
    public static String getLengthUnitLabel(final Enum_Directions_Length_Unit directionsLengthUnit) {
        
        String labelinBundle;
        // Each supported unit has a short-label message key; an unsupported unit throws before any
        // lookup.
        switch (directionsLengthUnit) {
            case ESRI_NAU_KILOMETERS:
                labelinBundle = "UNITS.KILOMETER.SHORT";
                break;
            case ESRI_NAU_METERS:
                labelinBundle = "UNITS.METER.SHORT";
                break;
            case ESRI_NAU_MILES:
                labelinBundle = "UNITS.MILE_I18.SHORT";
                break;
            case ESRI_NAU_FEET:
                labelinBundle = "UNITS.FOOT_I18.SHORT";
                break;
            default:
                throw ThrowableUtil.create("not supported routing directions length unit type (" + directionsLengthUnit + ") ", null);
        }
        
        final Messages messages = Messages.getInstance();
        Session session = Subsessions.getCurrentSession();
        
        String localSpecifiedValue = null;
        if (!Objects.isVoid(labelinBundle)) {
            // The locale is resolved from the current session and, when a session exists, its
            // client; without a session, null is passed for both.
            localSpecifiedValue = messages.getMessage(Language.getLocale(session, session != null ? session.getClient(): null ), labelinBundle, true);
        }

        return localSpecifiedValue;
    } 
    
    /**
     * Convert the configured routing restrictUTurns type to the ArcGIS restrictUTurns type.
     * 
     * @param restrictUTurns restrictUTurns defined in the routing profile
     * @return parsed ArcGIS restrictUTurns
     * @throws UncheckedException the parsing of the given value is not supported.
     */
    private static Enum_RestrictUTurns toRestrictUTurns(final Routing_Restrict_U_Turns_List restrictUTurns) {
        
        // Maps the four configured U-turn policies to the Esri values one to one; any other
        // constant throws.
        switch (restrictUTurns) {
            case ALLOW___BACKTRACK:
                return Enum_RestrictUTurns.ESRI_NFSB_ALLOW_BACKTRACK;
            case DEAD___ENDS___AND___INTERSECTIONS:
                return Enum_RestrictUTurns.ESRI_NFSB_AT_DEAD_ENDS_AND_INTERSECTIONS;
            case AT___DEAD___ENDS___ONLY:
                return Enum_RestrictUTurns.ESRI_NFSB_AT_DEAD_ENDS_ONLY;
            case NO___BACKTRACK:
                return Enum_RestrictUTurns.ESRI_NFSB_NO_BACKTRACK;
            default:
                throw ThrowableUtil.create("not supported routing restrict u-turns type (" + restrictUTurns + ") ", null);
        }
    }

    @Override
    public void process(final Request r, final RES_Client res) {

        // The cast assumes the request is a GET_ROUTE_Client; any other Request subtype raises a
        // ClassCastException before any work is done.
        solveRoute((GET_ROUTE_Client) r, res);
    }

    
}
