/*
 * Turns license request parameters into a string map keyed by LicenseKey and into a generated
 * license file. parseRequest first sets the expiration to the unlimited default, then stops if no
 * MAC parameter is present. Otherwise it stores the MAC, expiration, version, licensee and cores.
 * It then collects product levels (one AGS edition, an optional WebOffice level and optional
 * add-ons), recording each raw value on the way. Finally it passes everything to LicenseBuilder
 * and stores the result under LICENSEFILE. getValue is the read side and turns absent or blank
 * values into the empty string.
 */
package com.tormerel.core.authorization.license.model;

import com.tormerel.core.authorization.license.LicenseBuilder;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.MacAddressProvider;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class LicenseInfo
{

    /**
     * Default expiration in day.month.year form; a non-blank EXPIRATION parameter is the only
     * thing that replaces it.
     */
    private static final String UNLIMITED_EXPIRATION = "31.12.2099";

    /**
     * Nothing ever clears this map, so entries from an earlier parseRequest call stay unless a
     * later call overwrites the same key.
     */
    private Map<LicenseKey, String> values = new EnumMap<>(LicenseKey.class);

    /**
     * Used as a shared instance: isMissing compares references, so blank parameters must come back
     * as this exact constant.
     */
    protected static final String EMPTY = "";

    public String getValue(LicenseKey key)
    {
        String value = values.get(key);
        // Null or whitespace-only values become EMPTY, so callers never get null; for example,
        // LICENSEE that was never sent reads as "".
        if (StringUtils.isBlank(value))
        {
            value = EMPTY;
        }
        return value;
    }

    public void parseRequest(IHttpRequestWrapper wrapper)
    {
        Validate.notNull(wrapper, "Argument with request must not be null!");

        // Done before the MAC check, so even a request without a MAC leaves the expiration set to
        // the default.
        setUnlimitedExpiration();
        String mac = getMac(wrapper);
        if (isMissing(mac))
        {
            // Without a MAC nothing else is stored and no license file is built; LICENSEFILE keeps
            // whatever an earlier call left there.
            return;
        }

        storeMac(mac);
        storeExpiration(wrapper);
        storeVersion(wrapper);
        storeLicensee(wrapper);
        storeCoresNumber(wrapper);

        List<Product_Level_List> products = collectProductLevels(wrapper);
        String licenseFile = buildLicenseFile(products);
        setLicenseFile(licenseFile);
    }

    private void setUnlimitedExpiration()
    {
        values.put(LicenseKey.EXPIRATION, UNLIMITED_EXPIRATION);
    }

    private static String getMac(IHttpRequestWrapper wrapper)
    {
        return getParameter(wrapper, LicenseKey.MAC);
    }

    private static String getParameter(IHttpRequestWrapper wrapper, LicenseKey key)
    {
        String value = wrapper.getParameterValueCaseInsensitive(key);
        if (StringUtils.isNotBlank(value))
        {
            return value;
        }
        return EMPTY;
    }

    private static boolean isMissing(String value)
    {
        // This holds only because getParameter returns the shared EMPTY instance for blank input;
        // a separately created empty string would not match by reference.
        return value == EMPTY;
    }

    private void storeMac(String mac)
    {
        String normalizedMAC = MacAddressProvider.normalizeMac(mac);
        setValue(LicenseKey.MAC, normalizedMAC);
    }

    private void storeExpiration(IHttpRequestWrapper wrapper)
    {
        String value = getParameter(wrapper, LicenseKey.EXPIRATION);
        if (StringUtils.isNotBlank(value))
        {
            setValue(LicenseKey.EXPIRATION, value);
        }
    }

    private void storeVersion(IHttpRequestWrapper wrapper)
    {
        // Unlike the other optional fields, the version is stored even when blank, so VERSION
        // always holds a value once parsing gets this far.
        setValue(LicenseKey.VERSION, getParameter(wrapper, LicenseKey.VERSION));
    }

    private void storeLicensee(IHttpRequestWrapper wrapper)
    {
        String value = getParameter(wrapper, LicenseKey.LICENSEE);
        if (StringUtils.isNotBlank(value))
        {
            setValue(LicenseKey.LICENSEE, value);
        }
    }

    private void storeCoresNumber(IHttpRequestWrapper wrapper)
    {
        String value = getParameter(wrapper, LicenseKey.CORES_NUMBER);
        if (StringUtils.isNotBlank(value))
        {
            setValue(LicenseKey.CORES_NUMBER, value);
        }
    }

    private void setValue(LicenseKey key, String value)
    {
        values.put(key, value);
    }

    private List<Product_Level_List> collectProductLevels(IHttpRequestWrapper wrapper)
    {
        List<Product_Level_List> products = new ArrayList<Product_Level_List>();
        // The call order fixes the product order handed to LicenseBuilder: the AGS edition first,
        // then the WebOffice level, then the add-ons.
        addAgsLevel(wrapper, products);
        addWebOfficeLevel(wrapper, products);
        addOptionalLevels(wrapper, products);
        return products;
    }

    private void addAgsLevel(IHttpRequestWrapper wrapper, List<Product_Level_List> products)
    {
        String ags = getParameter(wrapper, LicenseKey.AGS);
        // The raw value is recorded even when blank, so AGS is always present in the map after a
        // full parse.
        setValue(LicenseKey.AGS, ags);
        // Only "enterprise", in any case, selects ENTERPRISE; any other value, including blank,
        // gives WORKGROUP, so the list always gets exactly one AGS entry.
        if (isEnterprise(ags))
        {
            products.add(Product_Level_List.AGS___ENTERPRISE);
        }
        else
        {
            products.add(Product_Level_List.AGS___WORKGROUP);
        }
    }

    private static boolean isEnterprise(String value)
    {
        return LicenseEdition.ENTERPRISE.toString().equalsIgnoreCase(value);
    }

    private boolean isFlagSet(IHttpRequestWrapper wrapper, LicenseKey key)
    {
        String value = getParameter(wrapper, key);
        setValue(key, value);
        // A flag counts as set only when its value is the key's own name:
        // WEBOFFICE_FLEX=webOffice_Flex sets it, while "true" or "1" does not.
        return key.toString().equalsIgnoreCase(value);
    }

    private void addWebOfficeLevel(IHttpRequestWrapper wrapper, List<Product_Level_List> products)
    {
        String value = getParameter(wrapper, LicenseKey.WEBOFFICE);
        setValue(LicenseKey.WEBOFFICE, value);
        // A blank value adds no WebOffice level at all, although the blank value is still
        // recorded.
        if (StringUtils.isBlank(value))
        {
            return;
        }

        if (LicenseEdition.WEBOFFICE_ADVANCED.toString().equalsIgnoreCase(value))
        {
            products.add(Product_Level_List.WEB_OFFICE___ADVANCED);
        }
        else if (LicenseEdition.WEBOFFICE_STANDARD.toString().equalsIgnoreCase(value))
        {
            products.add(Product_Level_List.WEB_OFFICE___STANDARD);
        }
        else
        {
            // Any other non-blank value, such as "premium", falls through to the basic level.
            products.add(Product_Level_List.WEB_OFFICE___BASIC);
        }
    }

    private void addOptionalLevels(IHttpRequestWrapper wrapper, List<Product_Level_List> products)
    {
        if (isFlagSet(wrapper, LicenseKey.USERMANAGEMENT))
        {
            products.add(Product_Level_List.USER_MANAGEMENT);
        }

        if (isFlagSet(wrapper, LicenseKey.WEBOFFICE_FLEX))
        {
            products.add(Product_Level_List.WEB_OFFICE___FLEX);
        }

        if (isFlagSet(wrapper, LicenseKey.WEBOFFICE_MOBILE))
        {
            products.add(Product_Level_List.WEB_OFFICE___MOBILE);
        }

        if (isFlagSet(wrapper, LicenseKey.WEBOFFICE_MAPWIDGET))
        {
            products.add(Product_Level_List.WEB_OFFICE___MAP___WIDGET);
        }

        if (isFlagSet(wrapper, LicenseKey.WEBOFFICE_EPAPER))
        {
            products.add(Product_Level_List.WEB_OFFICE___E_PAPER);
        }

        if (isFlagSet(wrapper, LicenseKey.WEBOFFICE_EXPORT))
        {
            products.add(Product_Level_List.WEB_OFFICE___EXPORT);
        }

        if (isFlagSet(wrapper, LicenseKey.DEMO_LICENSE))
        {
            products.add(Product_Level_List.DEMO);
        }
    }

    private String buildLicenseFile(List<Product_Level_List> products)
    {
        // Values are read back through getValue, so fields that were never sent reach the builder
        // as "" rather than null; the version is used as the prefix.
        return new LicenseBuilder()
         .setProducts(products)
         .setMac(getValue(LicenseKey.MAC))
         .setExpiration(getValue(LicenseKey.EXPIRATION))
         .setPrefix(getValue(LicenseKey.VERSION))
         .setLicensee(getValue(LicenseKey.LICENSEE))
         .setCores(getValue(LicenseKey.CORES_NUMBER))
         .build();
    }

    private void setLicenseFile(String licFile)
    {
        values.put(LicenseKey.LICENSEFILE, licFile);
    }

}
