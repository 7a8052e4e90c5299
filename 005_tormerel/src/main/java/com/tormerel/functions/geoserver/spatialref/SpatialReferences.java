/*
 * Keeps a process-wide registry of spatial references and offers helpers that build, look up and
 * describe them. Registry keys come from keyOf: a positive EPSG code, otherwise a non-blank WKT.
 * register and find both hold one lock; find tries the exact key first, then scans for a
 * compatible entry by EPSG/WKT and then by case-insensitive name. byWkid checks the registry, then
 * maps legacy codes to standard ones and returns the shared Web Mercator or WGS84 instance for
 * 3857 or 4326, or otherwise a new UnknownSpatialReference. The remaining helpers turn config or
 * bean values into references and read a code, WKT or name from a spatial-reference-aware object.
 */
package com.tormerel.functions.geoserver.spatialref;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.UnknownSpatialReference;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class SpatialReferences {
    public static final WebMercatorReference webMercator = new WebMercatorReference();
    public static final Wgs84Reference wgs84 = new Wgs84Reference();

    /**
     * Matches the run of digits at the end of the text, which may be empty, so find() always
     * succeeds and callers must check for a blank match.
     */
    private static final Pattern trailingDigits = Pattern.compile("\\d*$");
    /**
     * Keys are Integer EPSG codes or WKT strings, exactly as keyOf returns them; guarded by lock
     * in register and find.
     */
    private static final Map<Object, ISpatialReference> registry = new HashMap<>();
    private static final Object lock = new Object();

    private SpatialReferences() {
    }

    public static void register(ISpatialReference sr) {
        synchronized (lock) {
            Object reg = keyOf(sr);
            // The first reference registered under a key is kept and later ones with the same key
            // are ignored. A reference with no positive code and a blank WKT has no key and is
            // never stored.
            if (reg == null || registry.containsKey(reg)) { return; }
            registry.put(reg, sr);
        }
    }

    public static ISpatialReference find(ISpatialReference sr) {
        synchronized (lock) {
            Object reg = keyOf(sr);
            if (reg != null && registry.containsKey(reg)) { return registry.get(reg); }
            // Fallback when there is no exact key: HashMap iteration order is unspecified, so if
            // several registered entries are compatible, which one is returned is not fixed.
            for (ISpatialReference comparison : registry.values()) {
                if (isCompatible(comparison, sr)) { return comparison; }
            }
            return null;
        }
    }

    public static boolean isCompatible(ISpatialReference comparison, ISpatialReference target) {
        if (SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(comparison, target)) { return true; }
        return isSameName(comparison, target);
    }

    private static boolean isSameName(ISpatialReference ref1, ISpatialReference ref2) {
        // Unknown references never match by name, even when their names are equal.
        if ((ref1 == null || ref2 == null) || (ref1.isUnknown() || ref2.isUnknown())) { return false; }
        if (!Objects.isVoid(ref1.getName()) && !Objects.isVoid(ref2.getName()) &&
                ref1.getName().equalsIgnoreCase(ref2.getName())) {
            ThrowableUtil.debug(Logs.GEOSERVER, "spatial references could not be matched by EPSG code ("
                    + ref1.getEPSGCode() + "/" + ref2.getEPSGCode() + ") or WKT, however the spatial references share the same name ("
                    + ref1.getName() + "), assuming spatial reference compatibility", null);
            return true;
        } else {
            return false;
        }
    }

    public static ISpatialReference fromTypeReference(Type_Spatial_Reference ref) {
        // A missing bean is treated as code -1. register never stores key -1, because keyOf needs
        // a positive code, so the lookup falls through to resolveWkid.
        if (ref == null) { return byWkid(-1); }
        // Only a positive wkid with no WKT goes through byWkid. Anything that carries a WKT, or
        // lacks a usable wkid, is wrapped in an UnknownSpatialReference that keeps the bean.
        if (ref.getWkid() != null && ref.getWkid() > 0 && Objects.isVoid(ref.getWkt())) { return byWkid(ref.getWkid()); }
        return new UnknownSpatialReference(ref);
    }

    public static ISpatialReference byWkid(int code) {
        // The int is autoboxed to Integer and so can only hit keys from keyOf's EPSG branch; WKT
        // keys are never found here.
        if (registry.containsKey(code)) { return registry.get(code); }
        return resolveWkid(code);
    }

    private static ISpatialReference resolveWkid(int code) {
        int correctWkid = code;
        // A legacy code is first replaced by its standard code. If that code is 3857 or 4326, the
        // shared webMercator or wgs84 instance is returned rather than a new object.
        Integer resolvedWkid = SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(correctWkid);
        if (resolvedWkid != null) {
            correctWkid = resolvedWkid;
        }
        if (correctWkid == 3857) { return webMercator; }
        if (correctWkid == 4326) { return wgs84; }
        return new UnknownSpatialReference(correctWkid);
    }

    public static UnknownSpatialReference fromProjection(PROJECTION_Config projection) {
        if (projection == null) { return null; }
        Type_Spatial_Reference ref;
        try {
            ref = new Type_Spatial_Reference();
            // A numeric projection string becomes the wkid, for example "2056" gives wkid 2056.
            // Any text that Integer.valueOf rejects, including one with surrounding spaces, is
            // kept whole as WKT.
            ref.setWkid(Integer.valueOf(projection.getProjection_String()));
        } catch (NumberFormatException e1) {
            ref = new Type_Spatial_Reference();
            ref.setWkt(projection.getProjection_String());
        }
        return new UnknownSpatialReference(ref);
    }

    /**
     * Can be used for registry key: the EPSG code if positive, else a non-blank WKT, else null.
     */
    public static Object keyOf(ISpatialReference sr) {
        if (sr != null) {
            // The EPSG code takes priority, so two references with the same code but different WKT
            // share one key.
            if (sr.getEPSGCode() > 0) {
                return sr.getEPSGCode();
            } else if (StringUtils.isNotBlank(sr.getWKT())) { return sr.getWKT(); }
        }
        return null;
    }

    public static int parseWkid(String wkid) {
        if (StringUtils.isNotBlank(wkid)) {
            // Examples: "EPSG:21781" gives 21781, while "abc" gives an empty match and "0" a
            // non-positive number, and both of those return -1.
            Matcher matcher = trailingDigits.matcher(wkid);
            if (matcher.find()) {
                String found = matcher.group();
                if (StringUtils.isNotBlank(found)) {
                    int parsed = Integer.parseInt(found);
                    if (parsed > 0) {
                        return parsed;
                    }
                }
            }
        }
        return -1;
    }

    public static String getWkt(ISpatialReferenceAware sourceProvider) {
        ISpatialReference originalSr = sourceProvider.getSpatialReference();
        if (originalSr != null) {
            // The reference's own WKT wins; the registry is consulted only when that WKT is null.
            if (originalSr.getWKT() != null) {
                return originalSr.getWKT();
            }
            // find may return a different registered reference that is only compatible with this
            // one, and its WKT is then used.
            ISpatialReference knownSr = SpatialReferences.find(originalSr);
            if (knownSr != null && knownSr.getWKT() != null) {
                return knownSr.getWKT();
            }
        }
        return null;
    }

    /**
     * @param sourceProvider The spatial reference aware object.
     *
     * @return The EPSG code of its spatial reference, or -1 if it has no spatial reference
     */
    public static int getEpsgCode(ISpatialReferenceAware sourceProvider) {
        ISpatialReference originalSr = sourceProvider.getSpatialReference();
        // The code is returned as the reference reports it, so it can itself be non-positive; -1
        // comes only from a missing reference.
        if (originalSr != null) { return originalSr.getEPSGCode(); }
        return -1;
    }

    public static String getEpsgName(ISpatialReferenceAware sourceProvider) {
        ISpatialReference originalSr = sourceProvider.getSpatialReference();
        String epsgName = null;
        if (originalSr != null) {
            epsgName = originalSr.getName();
            // A blank name falls back to the EpsgUtil name for the reference's code; a missing
            // reference gets EpsgUtil's name for -1.
            if (StringUtils.isBlank(epsgName)) {
                epsgName = EpsgUtil.toEpsgName(originalSr.getEPSGCode());
            }
        } else {
            epsgName = EpsgUtil.toEpsgName(-1);
        }
        return epsgName;
    }

}
