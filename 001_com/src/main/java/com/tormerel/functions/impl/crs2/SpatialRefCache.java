/*
 * Maps numeric spatial reference codes to an axis order (XY or YX) and to a display name. Both
 * come from a CRS data XML file, loaded once from the configuration directory when the singleton
 * is first used. resolveSystem and getCrsName are the static entry points. Each fetches the lazily
 * built instance, scans the loaded CRS list and caches its answer per code: systems in a
 * concurrent map, names in a Cache. If the file could not be loaded, every system resolves to XY
 * with a warning and names fall back to formatCode.
 */
package com.tormerel.functions.impl.crs2;

import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.impl.crs.data.CRS_ROOT;
import com.tormerel.functions.impl.crs.data.Crs;
import com.tormerel.functions.impl.crs.data.Cs;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpatialRefCache {
    /**
     * ESRI code that formatCode labels with the "ESRI:" prefix instead of "EPSG:".
     */
    private static final int ESRI_LEGACY_CODE = 102113;
    /**
     * Also labelled "ESRI:" by formatCode.
     */
    private static final int ESRI_WEB_MERCATOR_CODE = 102100;
    /**
     * Path resolved against the configuration directory in the constructor.
     */
    private static final String CRS_DATA_PATH = "crs/crs_epsg_axis_8_3.xml";
    /**
     * Parsed CRS data; null when loading failed, which both public lookups check before scanning.
     */
    private final CRS_ROOT crsRoot;
    /**
     * Per-code results of resolveSystem, filled lazily and never evicted here; keys are the
     * possibly rewritten code, such as 3857 for projected Mercator codes.
     */
    private final Map<Integer, ECoordRefSystem> systemsByCode;

    // holder class for the lazily created, thread-safe singleton instance
    private static class InstanceHolder {
        public static final SpatialRefCache INSTANCE = new SpatialRefCache();
    }

    /**
     * Names found by getCrsName, keyed by the requested code; not filled while CRS data is
     * missing, so formatCode runs on each such call.
     */
    private Cache<Integer, String> nameCache = new Cache<>("Names of the spatial references", String.class);

    /**
     * Package-private, so instances come only from the holder or this package. A missing or
     * unparsable file is only logged, leaving crsRoot null rather than failing construction;
     * crsDataFile is still null in the message if resolving the path itself throws.
     */
    SpatialRefCache() {
        File crsDataFile = null;
        CRS_ROOT crsRoot = null;
        try {
            crsDataFile = FileUtil.resolveFile(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), CRS_DATA_PATH, false);
            crsRoot = XmlMarshaller.unmarshalFile(crsDataFile.getAbsolutePath(), CRS_ROOT.class);
        } catch (Exception e) {
            ThrowableUtil.logWarning(Logs.CONFIG, "failed to load CRS Data file (file: " + crsDataFile + ")", e);
        }
        // Assigned after the try so the final field is set exactly once, to null on failure.
        this.crsRoot = crsRoot;
        this.systemsByCode = new ConcurrentHashMap<>();
    }

    /**
     * Resolves the CoordRefSystem for the given numeric EPSG code (or ESRI equivalent)
     *
     * @param code the standard or legacy code of the spatial reference
     * @return the coordinate reference system
     */
    public static ECoordRefSystem resolveSystem(int code) {
        SpatialRefCache cache = getInstance();
        // Working key that the Mercator branch can rewrite; the result is both stored and read
        // under this key.
        int standardCode = code;

        // Resolution order: the exact code in the CRS data; then, for projected Mercator codes,
        // key 3857 with XY; otherwise the standard code mapped from a legacy one; and finally XY
        // with a warning when nothing matches.
        if (!cache.systemsByCode.containsKey(standardCode)) {
            ECoordRefSystem result;
            if (cache.crsRoot != null) {
                result = getInstance().findInCrsData(standardCode);
                if (result == null) {
                    result = ECoordRefSystem.XY;
                    // The result is kept as XY without a data lookup and is stored under 3857
                    // rather than under the requested code.
                    if (SpatialReferenceCompatibilityUtil.isProjectedMercator(standardCode)) {
                        standardCode = 3857;
                    } else {
                        // A legacy code that getStandardFromLegacyCode maps to a standard code is
                        // looked up under that standard code but cached under the original one.
                        Integer standardFromLegacy = SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(standardCode);
                        if (standardFromLegacy != null) {
                            result = getInstance().findInCrsData(standardFromLegacy);
                        }
                    }

                    // Reached when the legacy mapping is absent or its standard code is also not
                    // in the data.
                    if (result == null) {
                        result = ECoordRefSystem.XY;
                        ThrowableUtil.logWarning(Logs.CONFIG,
                                "failed to resolve EPSG code (" + standardCode + ") from Coordinate System stored in CRS Data file, continuing with assumption (" + result + ")",
                                null);
                    }
                }
            } else {
                result = ECoordRefSystem.XY;
                ThrowableUtil.logWarning(Logs.CONFIG,
                        "failed to resolve CoordRefSystem due to nonexistant CRS Data File (please check for previous errors), continuing with assumption (" + result + ")",
                        null);
            }
            cache.systemsByCode.put(standardCode, result);
        }

        // Reads back from the map rather than returning result, so the answer is whatever is
        // stored under the key.
        return cache.systemsByCode.get(standardCode);
    }

    /**
     * True for -1, -2 and 0; -1 and -2 match the UNKNOWN and ERROR labels of formatCode.
     */
    public static final Boolean isUndefinedCode(int code) {
        return code == Integer.valueOf(-1).intValue()
                || code == Integer.valueOf(-2).intValue()
                || code == 0;
    }

    private static SpatialRefCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Translates the data file's axis notation: NE becomes YX and EN becomes XY. Any other value
     * gives null, which findInCrsData replaces with XY.
     */
    private static ECoordRefSystem toRefSystem(Cs cs) {
        switch (cs) {
            case NE:
                return ECoordRefSystem.YX;
            case EN:
                return ECoordRefSystem.XY;
        }

        return null;
    }

    /**
     * Linear scan returning the result for the first entry whose EPSG code matches, or null when
     * none does. It is only called once crsRoot is known to be non-null.
     */
    private ECoordRefSystem findInCrsData(int code) {
        for(Crs crs: crsRoot.getCRS()) {
            if (crs.getEpsg().intValue() == code) {
                ECoordRefSystem system = toRefSystem(crs.getCs());
                if (system == null) {
                    system = ECoordRefSystem.XY;
                    ThrowableUtil.logWarning(Logs.CONFIG, "failed to resolve CoordRefSystem from Coordinate System stored in CRS Data file (cs: " + crs.getCs() + "), continuing with assumption (" + system + ")", null);
                }
                return system;
            }
        }
        return null;
    }

    /**
     * Looks in the name cache first, then scans under a lock on the singleton. Returns the first
     * matching entry's name, or formatCode when the code is absent; for example, an unknown 25832
     * yields "EPSG:25832", which is then cached.
     */
    public static String getCrsName(int epsg) {
        String crsName = getInstance().nameCache.get(epsg);
        if(crsName == null) {
            synchronized (getInstance()) {
                if(getInstance().crsRoot == null) {
                    // Returns from inside the lock, skipping the cache put below.
                    return formatCode(epsg);
                } else {
                    for (Crs crs : getInstance().crsRoot.getCRS()) {
                        if (crs.getEpsg().intValue() == epsg) {
                            crsName = crs.getName();
                            break; // for
                        }
                    }
                    if (crsName == null) {
                        crsName = formatCode(epsg);
                    }
                }
            }
            getInstance().nameCache.put(epsg, crsName);
        }

        return crsName;
    }

    /**
     * For example, 102100 gives "ESRI:102100", -2 gives "ERROR" and 0 gives "EPSG:0".
     */
    public static String formatCode(int code) {
        switch (code) {
            case ESRI_LEGACY_CODE:
            case ESRI_WEB_MERCATOR_CODE:
                return "ESRI:" + code;
            case -1:
                return "UNKNOWN";
            case -2:
                return "ERROR";
            default:
                return "EPSG:" + code;
        }
    }
}
