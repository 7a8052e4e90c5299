/*
 * Static helpers that turn spatial-reference descriptions into ISpatialReference objects and
 * compare them. A shared static registry, keyed by EPSG code or else by WKT text, lets register
 * and find reuse instances, and find falls back to a compatibility scan. The factory methods
 * return the shared WEB_MERCATOR and WGS84 instances for codes 3857 and 4326, and a
 * RestUnknownSystem otherwise. The registry is a plain HashMap shared by all callers.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public abstract class SpatialReferences implements ISpatialReference {
    /**
     * Matches the run of digits at the end of the string, which may be empty; "EPSG:3857" yields
     * "3857".
     */
    private static final Pattern TRAILING_DIGITS = Pattern.compile("\\d*$");
    public static final WebMercatorReference WEB_MERCATOR = new WebMercatorReference();
    public static final WGS84Reference WGS84 = new WGS84Reference();
    /**
     * Keys are Integer EPSG codes or WKT strings, exactly as cacheKey produces them.
     */
    private static final Map<Object, ISpatialReference> registry = new HashMap<>();

    protected SpatialReferences() {
    }

    /**
     * The first registration wins: a reference whose key is already present, or which has no
     * usable key, is ignored.
     */
    public static void register(final ISpatialReference sr) {
        Object key = cacheKey(sr);

        if (key == null || registry.containsKey(key)) {
            return;
        }

        registry.put(key, sr);
    }

    /**
     * Tries an exact key lookup first, then returns the first registered reference that
     * isCompatible accepts, in HashMap order, or null.
     */
    public static ISpatialReference find(final ISpatialReference sr) {
        Object key = cacheKey(sr);

        if (key != null && registry.containsKey(key)) {
            return registry.get(key);
        }
        for (ISpatialReference r : registry.values()) {
            if (isCompatible(r, sr)) {
                return r;
            }
        }

        return null;
    }

    public static boolean isCompatible(final ISpatialReference sr0, final ISpatialReference sr1) {
        // This check runs before the null checks below, so it also receives null arguments.
        if (SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(sr0, sr1)) {
            return true;
        }

        if (sr0 == null || sr1 == null) {
            return false;
        }
        // A reference marked unknown never matches by name.
        if (sr0.isUnknown() || sr1.isUnknown()) {
            return false;
        }

        // As a last resort, names that are equal ignoring case count as compatible; both names
        // must be present according to Objects.isVoid.
        if (!Objects.isVoid(sr0.getName()) && !Objects.isVoid(sr1.getName())) {
            if (sr0.getName().equalsIgnoreCase(sr1.getName())) {
                ThrowableUtil.logDebug(Logs.GEOSERVER,
                        "spatial references could not be matched by EPSG code (" + sr0.getEPSGCode() + "/"
                                + sr1.getEPSGCode() + ") or WKT, however the spatial references share the same name ("
                                + sr0.getName() + "), assuming spatial reference compatibility", null);

                return true;
            }
        }

        return false;
    }

    public static ISpatialReference fromTypeReference(final Type_Spatial_Reference fromSR) {
        if (fromSR == null) {
            // A null description is resolved through fromWkid(-1) instead of returning null.
            return fromWkid(-1);
        }

        // The wkid path is taken only for a positive wkid with no WKT; a description holding any
        // WKT, even alongside a wkid, is wrapped whole.
        if (fromSR.getWkid() != null && fromSR.getWkid() > 0 && Objects.isVoid(fromSR.getWkt())) {
            return fromWkid(fromSR.getWkid());
        }

        return new RestUnknownSystem(fromSR);
    }

    public static ISpatialReference fromWkid(final int wkid) {
        int srKey = wkid;

        // The raw code is looked up before any legacy mapping, so a registered legacy code takes
        // precedence; the int key boxes to an Integer, matching cacheKey's keys.
        if (registry.containsKey(srKey)) {
            return registry.get(srKey);
        }

        // A null result means there is no mapping; otherwise the standard code replaces the legacy
        // one for the checks below.
        Integer coreWkid = SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(srKey);

        if (coreWkid != null) {
            srKey = coreWkid;
        }

        if (srKey == 3857) {
            return WEB_MERCATOR;
        }

        if (srKey == 4326) {
            return WGS84;
        }

        // Every code other than 3857 and 4326 gets a new instance on each call, which is not added
        // to the registry.
        return new RestUnknownSystem(srKey);
    }

    public static RestUnknownSystem fromProjectionConfig(final PROJECTION_Config pc) {
        if (pc == null) {
            return null;
        }

        Type_Spatial_Reference proxy;
        try {
            proxy = new Type_Spatial_Reference();
            // A projection string that parses as an integer, such as "3857", becomes a wkid;
            // anything else, including WKT text or null, is stored as WKT.
            proxy.setWkid(Integer.valueOf(pc.getProjection_String()));
        } catch (NumberFormatException e) {
            proxy = new Type_Spatial_Reference();
            proxy.setWkt(pc.getProjection_String());
        }

        return new RestUnknownSystem(proxy);
    }

    public static Object cacheKey(final ISpatialReference sr) {
        if (sr != null) {
            // The EPSG code takes precedence over WKT; a reference with neither gets a null key
            // and can be neither registered nor found by key.
            if (sr.getEPSGCode() > 0) {
                return sr.getEPSGCode();
            } else if (StringUtils.isNotBlank(sr.getWKT())) {
                return sr.getWKT();
            }
        }
        return null;
    }

    public static int parseEpsgCode(final String srCs) {
        if (StringUtils.isBlank(srCs)) {
            return -1;
        }

        // The pattern also matches the empty string, so find always succeeds, and the blank check
        // below rejects inputs such as "crs:abc". More digits than an int can hold make parseInt
        // throw NumberFormatException.
        Matcher m = TRAILING_DIGITS.matcher(srCs);

        if (m.find()) {
            String mr = m.group();
            if (StringUtils.isNotBlank(mr)) {
                final int epsg = Integer.parseInt(mr);
                // Zero, as in "crs:0", maps to -1 like the other invalid inputs.
                return epsg > 0 ? epsg : -1;
            }
        }

        return -1;
    }

    public static String getWkt(ISpatialReferenceAware sourceSR) {
        // sourceSR must be non-null; only the reference it returns is null-checked.
        ISpatialReference sr = sourceSR.getSpatialReference();

        if (sr != null) {
            if (sr.getWKT() != null) {
                return sr.getWKT();
            }

            // When the reference has no WKT of its own, a registered equivalent may supply one.
            sr = find(sr);

            if (sr != null && sr.getWKT() != null) {
                return sr.getWKT();
            }
        }

        return null;
    }

    public static int getEpsgCode(ISpatialReferenceAware sourceSR) {
        ISpatialReference sr = sourceSR.getSpatialReference();

        return sr != null ? sr.getEPSGCode() : -1;
    }

    public static String getCrsName(ISpatialReferenceAware sourceSR) {
        ISpatialReference sr = sourceSR.getSpatialReference();

        // A blank name falls back to SpatialRefCache by EPSG code, and a missing reference looks
        // up code -1.
        return sr != null ? StringUtils.isBlank(sr.getName()) ? SpatialRefCache.getCrsName(sr.getEPSGCode()) : sr.getName() : SpatialRefCache.getCrsName(-1);
    }
}
