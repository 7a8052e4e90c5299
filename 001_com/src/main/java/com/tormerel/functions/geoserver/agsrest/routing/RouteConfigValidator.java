/*
 * Checks the routing profile settings from the project configuration against what the network
 * service publishes for its route layer. The constructor fetches that layer once through
 * RouteLayerLoader and keeps it, together with a spatial reference wrapper built from the layer's
 * output spatial reference. Each public validate method takes one profile and appends one message
 * per problem to the caller's StringBuilder instead of throwing, so a single pass can collect
 * every error. Name checks ignore case because callers lower-case the configured name and the
 * helpers lower-case the server's names before comparing with equals.
 */
package com.tormerel.functions.geoserver.agsrest.routing;

import com.lowagie.text.Image;
import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.beans.netw.AttributeParameterValue;
import com.tormerel.comm.beans.netw.Field;
import com.tormerel.comm.beans.netw.NetworkClass;
import com.tormerel.comm.beans.netw.Type_Response_Route_Layer;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.ROUTING_DIRECTIONS_Config;
import com.tormerel.core.config.project.ROUTING_PARAMETER_Config;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.config.project.ROUTING_RESTRICTION_Config;
import com.tormerel.core.config.project.Routing_Parameter_Control_Type_List;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.agsrest.routing.task.RouteLayerLoader;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class RouteConfigValidator implements ISpatialReferenceAware {

    /**
     * Compared case-insensitively with the name of the first network class only; the
     * candidate-field lookup searches nothing if that class has another name.
     */
    private static String stopsClassName = "Stops";
    /**
     * Field-name prefix, matched case-sensitively, that marks the fields whose candidate fields
     * are accepted as impedance and time attributes.
     */
    private static String attributePrefix = "Attr_";

    /**
     * Fetched in the constructor; every lookup below reads its attribute parameter values or its
     * network classes.
     */
    private final Type_Response_Route_Layer routeLayer;
    /**
     * Never null, because the constructor falls back to an empty spatial reference when the layer
     * has none.
     */
    private final SpatialReferences spatialReference;

    /**
     * This constructor tries to initialize the Route layer object, retrieving it from the (NA) network server
     */
    public RouteConfigValidator(RestrictionResultParser resultParser) {
        super();

        if (resultParser == null) {
            throw new IllegalArgumentException("Network service is null, Route layer object can not be created!");
        } // if not null

        // load
        RouteLayerLoader layerTask = new RouteLayerLoader(resultParser);
        layerTask.execute();
        // processResponse only returns what the loader's parseResponse stored, so it is null
        // unless executing the loader ran that parsing; routeLayer is dereferenced on the very
        // next line.
        this.routeLayer = layerTask.processResponse();

        if (routeLayer.getOutputSpatialReference() != null) {
            this.spatialReference = new RestUnknownSystem(routeLayer.getOutputSpatialReference());
        } else {
            // The empty fallback keeps getSpatialReference callers from ever receiving null.
            this.spatialReference = new RestUnknownSystem(new Type_Spatial_Reference());
        } // if has output spatial reference
    } // RouteConfigValidator()


    /**
     * Returns the wrapped ESRI spatial reference property retrieved from the route layer.
     */
    public SpatialReferences getSpatialReferenceWrapper() {
        return this.spatialReference;
    } // getSpatialReferenceWrapper()


        //================================================================
        // Protocol methods


    public void validateImpedance(StringBuilder errorMessages, ROUTING_PROFILE_Config routingProfile) {

        // A profile without an impedance element is not an error. A null name inside a present
        // element is reported as invalid.
        if (routingProfile.getROUTING_IMPEDANCE() != null) {

            String impedanceAttribName = routingProfile.getROUTING_IMPEDANCE().getImpedanceAttributeName();
            // Lower-casing lets a configured "TravelTime" match a candidate field the server lists
            // as "TRAVELTIME"; a null name is reported without any lookup.
            if (impedanceAttribName == null || !isImpedanceAttribute(impedanceAttribName.toLowerCase())) {
                StringUtil.appendToSb(errorMessages,
                        "invalid impedance attribute name value '" + impedanceAttribName + "' (in the config element 'Impedance')");
            }

        } // if has impedance
    } // validateImpedance()


    public void validateRestrictions(StringBuilder errorMessages, ROUTING_PROFILE_Config routingProfile) {
        // Lower-cased names already seen in this profile; contains on a list is linear in the
        // number of restrictions.
        List<String> restrictionVisitedNames = new ArrayList<>();

        if (routingProfile.getROUTING_RESTRICTIONS() != null && routingProfile.getROUTING_RESTRICTIONS().getROUTING_RESTRICTIONS() != null) {

            for (ROUTING_RESTRICTION_Config restriction : routingProfile.getROUTING_RESTRICTIONS().getROUTING_RESTRICTIONS()) {

                String attribName = restriction.getRestrictionAttributeName();
                // A missing name becomes the empty string, which is reported as invalid unless the
                // server lists an attribute with an empty name, and counts for duplicate detection
                // like any other name.
                String nameLower = attribName == null ? "" : attribName.toLowerCase();

                boolean validName = hasAttributeName(nameLower);
                if (!validName) {
                    StringUtil.appendToSb(errorMessages,
                            "invalid restriction name '" + attribName + "'");
                } // if not an existing name

                // Compared after lower-casing, so "Oneway" followed by "ONEWAY" reports the second
                // as a duplicate; one entry can be reported both as invalid and as a duplicate.
                boolean unique = !restrictionVisitedNames.contains(nameLower);
                if (!unique) {
                    StringUtil.appendToSb(errorMessages,
                            "duplicate restriction name '" + attribName + "'");
                } // if duplicate, is unique

                // Added even when invalid or duplicate, so every later repeat of the name is
                // flagged as well.
                restrictionVisitedNames.add(nameLower);

                // Parameters are checked only for a restriction that is valid and seen for the
                // first time, so a repeated restriction adds no parameter messages.
                if (validName && unique && restriction.getROUTING_PARAMETERS() != null && restriction.getROUTING_PARAMETERS().getROUTING_PARAMETERS() != null) {
                    validateRestrictionParameters(errorMessages, restriction);
                } // if isn't faulty
            } // for each restriction

        } // if has restrictions
    } // validateRestrictions()

    /**
     * Linear scan that stops at the first hit; the argument must already be lower case, since only
     * the server's names are lower-cased here.
     */
    protected boolean hasAttributeName(String attribName) {
        boolean found = false;
        for (AttributeParameterValue valueObj: routeLayer.getAttributeParameterValues()) {
            if (valueObj.getAttributeName().toLowerCase().equals(attribName)) {
                found = true;
                break;
            } // if found
        } // for each value object
        return found;
    } // hasAttributeName()


    public void validateDirections(StringBuilder errorMessages, ROUTING_PROFILE_Config routingProfile) {

        if (routingProfile.getROUTING_DIRECTIONS() != null) {

            ROUTING_DIRECTIONS_Config directions = routingProfile.getROUTING_DIRECTIONS();

            String timeAttribName = directions.getDirectionsTimeAttributeName();
            // A void name is reported as empty and the candidate-field lookup is skipped.
            if (Objects.isVoid(timeAttribName)) {
                StringUtil.appendToSb(errorMessages, "empty time attribute value (in the config element 'Directions')");

            } else { // checks
                if (!isTimeAttribute(timeAttribName.toLowerCase())) {
                    StringUtil.appendToSb(errorMessages,
                            "invalid time attribute value '" + timeAttribName + "' (in the config element 'Directions')");
                } // if invalid attribute name
            } // if not void attribute

            String startTime = directions.getStartTime();
            if (!Objects.isVoid(startTime)) {
                // One- or two-digit hours 0 to 23 and exactly two-digit minutes: "7:05", "07:05"
                // and "23:59" pass, while "24:00" and "7:5" fail, because matches() requires the
                // whole string to fit.
                final String timePattern = "([01]?[0-9]|2[0-3]):([0-5][0-9])";
                if (!Pattern.compile(timePattern).matcher(startTime).matches()) {
                    StringUtil.appendToSb(errorMessages,
                            "invalid start time value '" + startTime + "' (in the config element 'Directions')");
                } // if doesn't match
            } // if not void

            // check logo images (valid images)
            validateLogoImage(errorMessages, directions.getPdfHeaderLogo());
            // Each logo is checked on its own and a void path is skipped, so neither logo is
            // required.
            validateLogoImage(errorMessages, directions.getPdfFooterLogo());

        } // if directions
    } // validateDiretions()


    /**
     * Static and independent of the route layer: it only resolves the path and tries to load the
     * result as an image.
     */
    private static void validateLogoImage(StringBuilder errorMessages, String logoImagePath) {
        if (Objects.isVoid(logoImagePath)) {
            return;
        } // if void return

        String resolvedImagePath = logoImagePath;

        try {
            // Any path starting with "http", which includes "https", is parsed as a URL;
            // everything else is resolved as a relative file path through FileUtil.
            if (logoImagePath.startsWith("http")) {
                resolvedImagePath = UrlFactory.INSTANCE.parseUrl(logoImagePath).getUrl();
            } else {
                resolvedImagePath = FileUtil.resolveRelative(logoImagePath).getAbsolutePath();
            } // if web image

            // The loaded image is discarded; loading only proves the resource can be reached and
            // decoded.
            Image.getInstance(resolvedImagePath);

        } catch (Exception e) {
            StringUtil.appendToSb(errorMessages,
                    "Configured PDF logo image '" + logoImagePath + "', in the config element 'Directions', cannot be resolved or verified ('" + resolvedImagePath + "')");
        } // try - catch
    } // validateLogo()


    /**
     * Reached only for a restriction whose name is valid and unique and whose parameter list is
     * non-null.
     */
    private void validateRestrictionParameters(StringBuilder errorMessages, ROUTING_RESTRICTION_Config restriction) {
        String attribName = restriction.getRestrictionAttributeName();
        String nameLower = attribName == null ? "" : attribName.toLowerCase();

        // Kept per restriction, so the same parameter name under two different restrictions is not
        // a duplicate.
        List<String> parameterVisitedNames = new ArrayList<>();

        for (ROUTING_PARAMETER_Config param : restriction.getROUTING_PARAMETERS().getROUTING_PARAMETERS()) {

            String paramName = param.getName();
            String nameLowerParam = paramName == null ? "" : paramName.toLowerCase();

            boolean unique = !parameterVisitedNames.contains(nameLowerParam);
            if (!unique) {
                StringUtil.appendToSb(errorMessages,
                        "duplicate restriction parameter name '" + attribName + "->" + paramName + "'");
            } // if duplicate

            // Recorded even for a repeat, and the repeat is still checked against the server, so
            // it can also be reported as invalid.
            parameterVisitedNames.add(nameLowerParam);


            // Both names must match one server entry: attribute "oneway" with parameter "usage"
            // needs an entry carrying exactly that pair, ignoring case.
            boolean hasParameter = hasAttributeParameter(nameLower, nameLowerParam);
            if (!hasParameter) {
                StringUtil.appendToSb(errorMessages,
                        "invalid restriction parameter name '" + attribName + "->" + paramName + "'");
            } // if is existing

            // the default value of a ListBox parameter must be one of its '|'-separated list values
            if (Routing_Parameter_Control_Type_List.LISTBOX.equals(param.getControl_Type())) {
                String defaultValue = param.getDefault_Value();

                // Skipped when either the default or the list is void.
                if (!Objects.isVoid(defaultValue) && !Objects.isVoid(param.getListvalues())) {
                    boolean found = false;
                    // The pipe is escaped because split takes a regular expression; the comparison
                    // is case-sensitive, so with list values "10|20|30" the default "20" passes
                    // while "25" fails.
                    for (String candVal : param.getListvalues().split("\\|")) {
                        if (defaultValue.equals(candVal)) {
                            found = true;
                            break;
                        } // if val found
                    } // for each candidate value
                    if (!found) {
                        StringUtil.appendToSb(errorMessages,
                                "invalid default value '" + defaultValue + "' for restriction parameter '" + attribName + "->" + paramName + "'");
                    } // if not found
                } // if not void values and(!) value
            } // if ListBox
        } // for each parameter
    } // checkRestrictionParameters()

    /**
     * Both arguments must already be lower case; an entry matches only when its attribute and
     * parameter names both equal them after lower-casing.
     */
    protected boolean hasAttributeParameter(String attribName, String paramName) {
        boolean found = false;
        for (AttributeParameterValue paramObj: routeLayer.getAttributeParameterValues()) {
            if (paramObj.getAttributeName().toLowerCase().equals(attribName) && paramObj.getParameterName().toLowerCase().equals(paramName)) {
                found = true;
                break;
            } // if found
        } // for each parameter
        return found;
    } // hasAttributeParameter()


    /**
     * Same lookup as isTimeAttribute, so any candidate field accepted for one is accepted for the
     * other; null network classes give false.
     */
    protected boolean isImpedanceAttribute(String attribName) {
        boolean found = false;
        if (routeLayer.getNetworkClasses() != null) {
            found = hasCandidateField(attribName);
        } // if has net classes
        return found;
    } // isImpedanceAttribute()


    protected boolean isTimeAttribute(String attribName) {
        boolean found = false;
        if (routeLayer.getNetworkClasses() != null) {
            found = hasCandidateField(attribName);
        } // if has classes
        return found;
    } // isTimeAttribute()


    /**
     * Returns at the first match: a first class named "stops" with field "Attr_Minutes" listing
     * candidate "Minutes" accepts "minutes", while a first class with another name accepts nothing
     * even if a later class is "Stops".
     */
    private boolean hasCandidateField(String attribName) {
        // only the first network class is inspected
        Iterator<NetworkClass> classIterator = routeLayer.getNetworkClasses().iterator();

        if (classIterator.hasNext()) {

            NetworkClass netClass = classIterator.next();

            if (stopsClassName.equalsIgnoreCase(netClass.getClassName())) {

                for (Field field : netClass.getFields()) {

                    // startsWith is case-sensitive, so a field named "attr_Minutes" is ignored.
                    if (field.getFieldName().startsWith(attributePrefix)) {

                        for (String candField : field.getCandidateFields()) {

                            if (candField.toLowerCase().equals(attribName)) {
                                return true;
                            } // if found
                        } // for each candidate field
                    } // if attribute field
                } // for each field of the stops class
            } // if stops class
        } // if has a network class

        return false;
    } // hasCandidateField()


    //================================================================
    // Implementation


    @Override
    public ISpatialReference getSpatialReference() {
        // Hands ISpatialReferenceAware callers the same wrapper built in the constructor.
        return getSpatialReferenceWrapper();
    } // getSpatialReference()
} // class RouteConfigValidator
