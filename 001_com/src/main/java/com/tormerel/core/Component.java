/*
 * Lists the bundled components whose versions are reported, pairing each with a version constant
 * from BuildInfo and a display name. toString returns that display name, and Main prints the
 * constants in declaration order, so reordering them changes the printed report.
 */
package com.tormerel.core;

import com.tormerel.util.version.VersionNumberMisc;

public enum Component
{
    GEONIS_EXTENSION(                   BuildInfo.geonisExtensionVersion,  "GEONIS Extension for ArcGIS Server"),
    SYNERGIS_WEBOFFICE_EXTENSIONS(      BuildInfo.windowsBuild15063,       "SynerGIS WebOffice Extensions"),
    FTS_INDEX_SOLR(                     BuildInfo.solrVersion,             "Solr Server"),
    FTS_INDEX_SCHEMA(                   BuildInfo.solrSchemaVersion,       "Solr Schema");


    private final transient VersionNumberMisc version;
    private final transient String      description;


    Component(final VersionNumberMisc version, final String description)
    {
        this.version = version;
        this.description = description;
    }


    public VersionNumberMisc getVersion()
    {
        return this.version;
    }


    @Override
    public String toString()
    {
        return this.description;
    }
}
