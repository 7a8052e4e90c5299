/*
 * Lists the license field keys. LicenseInfo uses each key both as the request parameter it reads
 * and as its map key. Each key declares a string value and disallows postfixes.
 */
package com.tormerel.core.authorization.license.model;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.util.http.servlet.ParameterValueType;

/**
 * Keys of license fields.
 */
public enum LicenseKey implements NamedOption<LicenseKey>
{
    MAC, EXPIRATION, AGS, WEBOFFICE, USERMANAGEMENT, WEBOFFICE_FLEX, WEBOFFICE_MOBILE, WEBOFFICE_EPAPER,
    WEBOFFICE_EXPORT, WEBOFFICE_MAPWIDGET, DEMO_LICENSE, VERSION, LICENSEFILE, LICENSEE, CORES_NUMBER;

    @Override
    public ParameterValueType getType()
    {
        return ParameterValueType.STRING;
    }

    @Override
    public final boolean isPostfixAllowed()
    {
        return false;
    }

}
