/*
 * Names the license editions; LicenseInfo compares ENTERPRISE, WEBOFFICE_ADVANCED and
 * WEBOFFICE_STANDARD with request values, ignoring case.
 */
package com.tormerel.core.authorization.license.model;

public enum LicenseEdition
{
    WORKGROUP,
    ENTERPRISE,

    // WebOfficeLevels
    WEBOFFICE_ADVANCED, WEBOFFICE_STANDARD, WEBOFFICE_BASIC,

    // Optional WebOffice
    WEBOFFICE_EPAPER, WEBOFFICE_EXPORT, WEBOFFICE_FLEX, WEBOFFICE_MOBILE, WEBOFFICE_MAPWIDGET;
}
