/*
 * Wraps a CRS string such as an EPSG or OGC identifier and parses it once into an integer code.
 * Spatial-reference questions are then answered by looking that code up: the name and the
 * undefined check go through SpatialRefCache, the WKT, geographic and measurable queries go
 * through fromWkid, and the geographic system and length unit go through ProjectionResolver.
 * Equality first compares the raw strings ignoring case and otherwise defers to isCompatible,
 * while the hash is the parsed code alone.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.NumberParser;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.crs2.SpatialRefCache;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Implementation of ISpatialReference that provides a handle to an EPSG
 * Spatial reference
 *
 */
public class EpsgReference extends SpatialReferences {
    /**
     * Parsed code, or -1 when the string is blank or matches none of the forms parseCode accepts.
     */
    private int epsgCode;

    /**
     * Original string as given, or null when blank; equals compares it ignoring case.
     */
    private final String srString;

    /**
     * Creates an EpsgReference
     *
     * @param srString The EPSG String for the spatial reference.  Includes prefixes like "EPSG:"
     */
    public EpsgReference(String srString) {
        // The blank check keeps null out of the regex matchers, since Pattern.matcher throws
        // NullPointerException on null input.
        if (StringUtils.isBlank(srString)) {
            this.srString = null;
            this.epsgCode = -1;
        } else {
            this.srString = srString;
            // Only the code half of the pair is kept; the coordinate system type is dropped here.
            this.epsgCode = parseCode(srString).getLeft();
        }
    }

    //**********************************************************************//
    //region overrides
    //**********************************************************************//
    @Override
    public String getName() {
        return SpatialRefCache.getCrsName(epsgCode);
    }

    @Override
    public boolean isUnknown() {
        // When the cache reports the code as undefined, a reference built from the code gets the
        // final say; a defined code returns false without that lookup.
        boolean isUnknown = SpatialRefCache.isUndefinedCode(epsgCode);
        if (isUnknown) {
            ISpatialReference spatialReference = fromWkid(epsgCode);
            if (spatialReference instanceof SpatialReferences) {
                return ((SpatialReferences)spatialReference).isUnknown();
            }
        }
        return isUnknown;
    }

    @Override
    public boolean isMeasurable() {
        // instanceof is false for null, so a code with no reference counts as not measurable.
        ISpatialReference spatialReference = fromWkid(epsgCode);
        if (spatialReference instanceof SpatialReferences) {
            return ((SpatialReferences)spatialReference).isMeasurable();
        }
        return false;
    }

    @Override
    public int getEPSGCode() {
        return epsgCode;
    }

    @Override
    public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
        return ProjectionResolver.geographicCoordinateSystemOf(this);
    }

    @Override
    public String getWKT() {
        ISpatialReference reference = fromWkid(epsgCode);
        // A code with no matching reference gives null WKT instead of an exception.
        if (reference == null) return null;

        return reference.getWKT();
    }

    @Override
    public boolean isGeographicSystem() {
        ISpatialReference reference = fromWkid(epsgCode);
        if (reference == null) return false;

        return reference.isGeographicSystem();
    }

    @Override
    public LengthUnit getLengthUnit() {
        return ProjectionResolver.lengthUnitOf(this);
    }

    //**********************************************************************//
    //endregion
    //**********************************************************************//

    public String getSrString() {
        return srString;
    }

    /**
     * Identifies the EPSG Code represented within the given String and its coordinate system type.
     *
     * @param crsString the CRS string, e.g. with an 'EPSG' or 'CRS' prefix
     * @return the integer epsg code and type of its coordinate system representing the given string
     * {@link ECoordRefSystem} | -1 with xy naming
     */
    public static Pair<Integer, ECoordRefSystem> parseCode(String crsString) {
        // The patterns are tried in this order and the first match wins; the two OGC forms go to
        // parseOgcCode, and the others yield a plain numeric code. Example: "CRS:84" matches mat1b
        // and returns 4326 with XY, and "EPSG:3857" matches mat3 and returns 3857 with the system
        // SpatialRefCache resolves for it. The inline (?i) makes only mat1b and mat3
        // case-insensitive.
        Matcher mat1 = Pattern.compile("^.+:crs:OGC.*:([0-9]+)$").matcher(crsString);
        Matcher mat1b = Pattern.compile("^(?i)CRS:([0-9]+)$").matcher(crsString);
        Matcher mat2 = Pattern.compile("^.+:crs:EPSG.*:([0-9]+)$").matcher(crsString);//e.g. urn:x-ogc:def:crs:EPSG:3.1:2217
        Matcher mat3 = Pattern.compile("^(?i)EPSG.*:([0-9]+)$").matcher(crsString);
        Matcher mat4 = Pattern.compile("^.+/epsg.xml#([0-9]+)$").matcher(crsString);
        String epsgValue = null;

        if (mat1.matches()) {
            return parseOgcCode(mat1.group(1));
        }
        else if (mat1b.matches()) {
            return parseOgcCode(mat1b.group(1));
        }
        else if (mat2.matches()) {
            epsgValue = mat2.group(1);
        }
        else if (mat3.matches()) {
            epsgValue = mat3.group(1);
        }
        else if (mat4.matches()) {
            epsgValue = mat4.group(1);
        }

        // A string that matched none of the five patterns reaches this check with epsgValue still
        // null.
        if (NumberParser.isNumeric(epsgValue, true)) {
            int epsg = Integer.parseInt(epsgValue);
            return Pair.of(epsg, SpatialRefCache.resolveSystem(epsg));
        }
        // Fallback pair: code -1 with XY naming, the same pair the OGC path returns for
        // unsupported numbers.
        return Pair.of(-1, ECoordRefSystem.XY);
    }

    private static Pair<Integer, ECoordRefSystem> parseOgcCode(String epsgString) {
        if (NumberParser.isNumeric(epsgString, true)) {
            int epsg = Integer.parseInt(epsgString);
            // OGC code 84 maps to 4326 with XY order forced, while OGC 4326 takes the system
            // resolved for 4326; any other number, e.g. "CRS:83", returns -1.
            if (epsg == 84) {
                return Pair.of(4326, ECoordRefSystem.XY);
            }
            else if (epsg == 4326) {
                return Pair.of(4326, SpatialRefCache.resolveSystem(epsg));
            }
        }
        return Pair.of(-1, ECoordRefSystem.XY);
    }

    @Override
    public int hashCode() {
        // Hash is the parsed code alone, so every blank or unparsed string hashes to -1.
        return epsgCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        else if (obj == null)
            return false;
        else if (!(obj instanceof EpsgReference)) return false;
        EpsgReference other = (EpsgReference)obj;
        // A case-insensitive match of two non-blank strings returns true at once; otherwise,
        // including when either string is blank, isCompatible decides.
        if (StringUtils.isNotBlank(srString) && StringUtils.isNotBlank(other.srString)) {
            if (srString.equalsIgnoreCase(other.srString)) {
                return true;
            }
        }
        return isCompatible(this, other);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        // getName queries SpatialRefCache, so each toString call performs that lookup.
        builder.append("name", getName());
        builder.append("epsgCode", getEPSGCode());
        builder.append("srString", getSrString());
        return builder.toString();
    }
}
