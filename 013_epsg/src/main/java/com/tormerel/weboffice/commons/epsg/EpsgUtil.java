/*
 * Looks up, for an EPSG code, the axis order and display name of a coordinate reference system. It
 * reads a list of CRS entries that JAXB unmarshals from an XML resource on the classpath. One
 * lazily created instance holds the parsed data, a synchronized map of axis orders and a bounded
 * Guava cache of names, and the public static methods reach it through getInstance. The first
 * request for a code scans the list linearly and stores the answer, so later calls for that code
 * read the map or the cache. If the resource fails to load, axis orders default to XY and names
 * fall back to the formatted code string.
 */
package com.tormerel.weboffice.commons.epsg;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.tormerel.weboffice.commons.epsg.crs.data.CRS_ROOT;
import com.tormerel.weboffice.commons.epsg.crs.data.Crs;
import com.tormerel.weboffice.commons.epsg.crs.data.Cs;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class EpsgUtil
{
    /**
     * Codes -1 and -2 mark an unknown or failed code; isUnknown also treats 0 as unknown, while
     * toEpsgString gives a special label only to these two.
     */
    @SuppressWarnings("checkstyle:VisibilityModifier")
    protected static final int EPSG_CODE_UNKNOWN = -1;
    @SuppressWarnings("checkstyle:VisibilityModifier")
    protected static final int EPSG_CODE_ERROR = -2;
    /**
     * These two codes are printed with an ESRI prefix instead of EPSG.
     */
    private static final int EPSG_CODE_102113 = 102113;
    private static final int EPSG_CODE_102100 = 102100;
    private static final String CRS_DATA_FILE_NAME =
            "com/tormerel/weboffice/commons/epsg/resources/crs_epsg_axis_8_3.xml";
    /**
     * Null when the XML resource could not be read; both lookup paths check it before scanning.
     */
    private final CRS_ROOT crsRoot;
    /**
     * Values may be null for a code absent from the data; containsKey still reports such a key as
     * present, so the scan is not repeated for it.
     */
    private final Map<Integer, EEpsgAxisOrder> axisOrderByEpsg;

    // Static inner class singleton (not starting resources when not needed):
    private static class EpsgUtilHolder
    {
        public static final EpsgUtil INSTANCE = new EpsgUtil();
    }

    /**
     * Names by code, at most 6000 entries, each dropped 24 hours after its last read or write.
     */
    private Cache<Integer, String> crsNames = CacheBuilder.newBuilder()
            .maximumSize(6000)
            .expireAfterAccess(24, TimeUnit.HOURS)
            .build();

    EpsgUtil()
    {
        CRS_ROOT root = null;
        try
        {
            // The context class loader is tried first so the resource resolves in containers; a
            // missing resource passes null to the unmarshaller, which then throws IllegalArgumentException.
            root = unmarshalFile(classLoader().getResourceAsStream(CRS_DATA_FILE_NAME));
        } catch (JAXBException | IllegalArgumentException ex)
        {
            warn("failed to load CRS Data file (file: " + CRS_DATA_FILE_NAME + "), exception: " + ex);
        }
        crsRoot = root;
        // Synchronized because getAxisOrder calls containsKey and get outside its lock.
        axisOrderByEpsg = Collections.synchronizedMap(new HashMap<>());
    }

    private static ClassLoader classLoader()
    {
        ClassLoader result = Thread.currentThread().getContextClassLoader();
        if (result == null)
        {
            result = EpsgUtil.class.getClassLoader();
        }
        return result;
    }

    private static CRS_ROOT unmarshalFile(InputStream is) throws JAXBException
    {
        JAXBContext context = JAXBContext.newInstance(CRS_ROOT.class);
        Unmarshaller unmarshaller = context.createUnmarshaller();
        return (CRS_ROOT) unmarshaller.unmarshal(is);
    }

    /**
     * Stores the axis order for the code and returns the same code, which getAxisOrder then uses
     * as the map key.
     */
    private static int resolveAndStoreCs(final int epsg)
    {
        if (getInstance().crsRoot != null)
        {
            return resolveAndStoreCsIfHavingData(epsg);
        } else
        {
            return getDefaultCsIfMissingData(epsg);
        }
    }

    private static int getDefaultCsIfMissingData(final int epsg)
    {
        final EEpsgAxisOrder coordRefSystem = EEpsgAxisOrder.XY;
        warn("failed to resolve CoordRefSystem due to unavailable CRS Data File (please check for previous "
                + "errors), continuing with assumption (" + coordRefSystem + ")");
        // Each newly requested code is stored here, so the warning is printed once per distinct
        // code while the data is missing.
        getInstance().axisOrderByEpsg.put(epsg, coordRefSystem);
        return epsg;
    }

    private static int resolveAndStoreCsIfHavingData(final int epsg)
    {
        final EEpsgAxisOrder axisOrder = getInstance().resolveCoordRefSystem(epsg);
        getInstance().axisOrderByEpsg.put(epsg, axisOrder);
        return epsg;
    }

    public static EEpsgAxisOrder getAxisOrder(int epsg)
    {
        int resolvedEpsg = epsg;
        // The first request for a code resolves it under the instance lock; later requests read
        // the map directly, so a code absent from the data returns null every time.
        if (!getInstance().axisOrderByEpsg.containsKey(epsg))
        {
            synchronized (getInstance())
            {
                resolvedEpsg = resolveAndStoreCs(epsg);
            }
        }
        return getInstance().axisOrderByEpsg.get(resolvedEpsg);
    }

    public static final Boolean isUnknown(int epsgCode)
    {
        return epsgCode == EPSG_CODE_UNKNOWN || epsgCode == EPSG_CODE_ERROR || epsgCode == 0;
    }

    public static String toEpsgString(int code)
    {
        switch (code)
        {
            case EPSG_CODE_ERROR:
                return "ERROR";
            case EPSG_CODE_UNKNOWN:
                return "UNKNOWN";
            // For example 102100 gives "ESRI:102100" and 4326 gives "EPSG:4326"; 0 reaches the
            // default branch as "EPSG:0".
            case EPSG_CODE_102113:
            case EPSG_CODE_102100:
                return "ESRI:" + code;
            default:
                return "EPSG:" + code;
        }
    }

    private static EpsgUtil getInstance()
    {
        return EpsgUtilHolder.INSTANCE;
    }

    /**
     * EN maps to XY and NE to YX; the other four constants give null, which resolveCoordRefSystem
     * replaces with XY and a warning.
     */
    private static EEpsgAxisOrder fromCS(Cs cs)
    {
        switch (cs)
        {
            case EN:
                return EEpsgAxisOrder.XY;
            case NE:
                return EEpsgAxisOrder.YX;
            default:
                return null;
        }
    }

    private EEpsgAxisOrder resolveCoordRefSystem(final int epsg)
    {
        // The first entry with a matching code decides; a code not in the list returns null.
        for (Crs crs : crsRoot.getCRS())
        {
            if (crs.getEpsg() == epsg)
            {
                EEpsgAxisOrder result = fromCS(crs.getCs());
                if (result == null)
                {
                    result = EEpsgAxisOrder.XY;
                    warn("failed to resolve axis order from (for us unknown) CRS: " + toString(crs)
                            + "; continuing with assumption: " + result);
                }
                return result;
            }
        }
        return null;
    }

    private static String toString(final Crs crs)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("epsg: " + crs.getEpsg()).append("; ");
        sb.append("name: " + crs.getName()).append("; ");
        sb.append("cs: " + crs.getCs());
        return sb.toString();
    }

    public static String toEpsgName(int code)
    {
        // On a cache miss the first matching entry's name is looked up under the instance lock;
        // with no match or a null name the formatted code is used, and either result is cached.
        String result = getInstance().crsNames.getIfPresent(code);
        if (result == null)
        {
            synchronized (getInstance())
            {
                // Without loaded data the formatted code is returned uncached, so each call
                // repeats this check.
                if (getInstance().crsRoot == null)
                {
                    return toEpsgString(code);
                }
                for (Crs crs : getInstance().crsRoot.getCRS())
                {
                    if (crs.getEpsg() == code)
                    {
                        result = crs.getName();
                        break;
                    }
                }
                if (result == null)
                {
                    result = toEpsgString(code);
                }
            }
            getInstance().crsNames.put(code, result);
        }
        return result;
    }

    private static void warn(String value)
    {
        // Warnings go to standard output.
        System.out.println(value);
    }
}
