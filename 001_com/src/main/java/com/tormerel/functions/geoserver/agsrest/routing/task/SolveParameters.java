/*
 * Plain mutable holder for the inputs of a route solve: stop features, input and output spatial
 * references, impedance and restriction choices, U-turn and hierarchy settings, directions
 * options, and stop-sequencing and start-time settings. SolveTask reads each property once, in its
 * constructor, and copies it into a solve request, so setter calls made afterwards do not reach a
 * task already built. Nothing is validated here; object properties start as null and primitive
 * flags as false.
 */
package com.tormerel.functions.geoserver.agsrest.routing.task;

import com.tormerel.comm.beans.esri.Enum_Language;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.netw.Enum_Directions_Length_Unit;
import com.tormerel.comm.beans.netw.Enum_Directions_Style_Name;
import com.tormerel.comm.beans.netw.Enum_RestrictUTurns;
import com.tormerel.comm.beans.netw.Type_Attribute_Parameter_Value;
import com.tormerel.comm.geometry.ISpatialReference;

import java.util.List;

public class SolveParameters {
    //@formatter:off
    private List<Feature> features;
    /**
     * Must be non-null when handed to SolveTask, which iterates it and adds each feature to the
     * request's stops.
     */
    public List<Feature> getFeatures() { return this.features; }
    public void setFeatures(List<Feature> features) { this.features = features; }

    private ISpatialReference inputSpatialReference;
    /**
     * When null, SolveTask takes the EPSG code from the current map service's primary spatial
     * reference instead.
     */
    public ISpatialReference getInputSpatialReference() { return this.inputSpatialReference; }
    public void setInputSpatialReference(ISpatialReference inputSpatialReference) { this.inputSpatialReference = inputSpatialReference; }

    private ISpatialReference outputSpatialReference;
    /**
     * Converted by EsriGeometryAdapter into the request's output spatial reference.
     */
    public ISpatialReference getOutputSpatialReference() { return this.outputSpatialReference; }
    public void setOutputSpatialReference(ISpatialReference outputSpatialReference) { this.outputSpatialReference = outputSpatialReference; }

    //------------------------------------------------------------------

    private String impedanceAttributeName;
    public String getImpedanceAttributeName() { return this.impedanceAttributeName; }
    public void setImpedanceAttributeName(String impedanceAttributeName) { this.impedanceAttributeName = impedanceAttributeName; }

    private String restrictionAttributeNames;
    /**
     * A single string, passed to the request unchanged; neither this class nor SolveTask splits or
     * checks the names.
     */
    public String getRestrictionAttributeNames() { return this.restrictionAttributeNames; }
    public void setRestrictionAttributeNames(String restrictionAttributeNames) { this.restrictionAttributeNames = restrictionAttributeNames; }

    private List<Type_Attribute_Parameter_Value> attributeParameterValues;
    /**
     * Must be non-null for SolveTask, which adds all entries to the request's own list.
     */
    public List<Type_Attribute_Parameter_Value> getAttributeParameterValues() { return this.attributeParameterValues; }
    public void setAttributeParameterValues(List<Type_Attribute_Parameter_Value> attributeParameterValues) { this.attributeParameterValues = attributeParameterValues; }

    private Enum_RestrictUTurns restrictUTurns;
    public Enum_RestrictUTurns getRestrictUTurns() { return this.restrictUTurns; }
    public void setRestrictUTurns(Enum_RestrictUTurns restrictUTurns) { this.restrictUTurns = restrictUTurns; }

    private boolean useHierarchy;
    public boolean isUseHierarchy() { return this.useHierarchy; }
    public void setUseHierarchy(boolean useHierarchy) { this.useHierarchy = useHierarchy; }

    //------------------------------------------------------------------

    private boolean returnDirections;
    /**
     * Only directions follow this flag; SolveTask requests routes in every case.
     */
    public boolean isReturnDirections() { return this.returnDirections; }
    public void setReturnDirections(boolean returnDirections) { this.returnDirections = returnDirections; }

    private Enum_Language directionsLanguage;
    public Enum_Language getDirectionsLanguage() { return this.directionsLanguage; }
    public void setDirectionsLanguage(Enum_Language directionsLanguage) { this.directionsLanguage = directionsLanguage; }

    private Enum_Directions_Style_Name directionsStyleName;
    public Enum_Directions_Style_Name getDirectionsStyleName() { return this.directionsStyleName; }
    public void setDirectionsStyleName(Enum_Directions_Style_Name directionsStyleName) { this.directionsStyleName = directionsStyleName; }

    //------------------------------------------------------------------

    private boolean findBestSequence;
    /**
     * Stored as a primitive behind Boolean accessors: the getter never returns null and defaults
     * to false, while passing null to the setter throws NullPointerException on unboxing; the two
     * preserve flags below behave the same way.
     */
    public Boolean getFindBestSequence() { return this.findBestSequence; }
    public void setFindBestSequence(Boolean findBestSequence) { this.findBestSequence = findBestSequence; }

    private boolean preserveFirstStop;
    public Boolean getPreserveFirstStop() { return this.preserveFirstStop; }
    public void setPreserveFirstStop(Boolean preserveFirstStop) { this.preserveFirstStop = preserveFirstStop; }

    private boolean preserveLastStop;
    public Boolean getPreserveLastStop() { return this.preserveLastStop; }
    public void setPreserveLastStop(Boolean preserveLastStop) { this.preserveLastStop = preserveLastStop; }

    private Long startTime;
    /**
     * Boxed, so null is allowed; it reaches the request as given.
     */
    public Long getStartTime() { return this.startTime; }
    public void setStartTime(Long startTime) { this.startTime = startTime; }

    private boolean startTimeIsUtc;
    public boolean isStartTimeIsUtc() { return this.startTimeIsUtc; }
    public void setStartTimeIsUtc(boolean startTimeIsUTC) { this.startTimeIsUtc = startTimeIsUTC; }

    private String directionsTimeAttributeName;
    public String getDirectionsTimeAttributeName() { return this.directionsTimeAttributeName; }
    public void setDirectionsTimeAttributeName(String directionsTimeAttributeName) { this.directionsTimeAttributeName = directionsTimeAttributeName; }

    private Enum_Directions_Length_Unit directionsLengthUnits;
    public Enum_Directions_Length_Unit getDirectionsLengthUnits() { return this.directionsLengthUnits; }
    public void setDirectionsLengthUnits(Enum_Directions_Length_Unit directionsLengthUnits) { this.directionsLengthUnits = directionsLengthUnits; }
    //@formatter:on
} // class SolveParameters
