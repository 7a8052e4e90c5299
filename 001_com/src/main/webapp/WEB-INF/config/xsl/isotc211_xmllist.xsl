<?xml version="1.0" encoding="UTF-8"?>
<!--
	The WMS of a catalogue's answer in ISO 19139 (gmd:MD_Metadata, GetRecords) as the WMS list of the add-WMS tool
	(WMS_LIST, read by the catalogue search): each record's online resource of protocol OGC:WMS in its distribution
	information; the record's identifier is the entry's username (its UUID).
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:gmd="http://www.isotc211.org/2005/gmd"
	xmlns:gco="http://www.isotc211.org/2005/gco" exclude-result-prefixes="gmd gco">
	<xsl:output method="xml" encoding="UTF-8"/>
	<xsl:template match="/">
		<WMS_LIST>
			<xsl:for-each select="//gmd:MD_Metadata">
				<xsl:variable name="wms" select="gmd:distributionInfo//gmd:CI_OnlineResource[contains(gmd:protocol/gco:CharacterString, 'WMS')][1]"/>
				<xsl:if test="$wms">
					<WMS_SERVICE_DESC wms_url="{normalize-space($wms/gmd:linkage/gmd:URL)}" username="{normalize-space(gmd:fileIdentifier/gco:CharacterString)}">
						<wms_service_name>
							<RESOURCE ref_locale="en" value="{normalize-space(gmd:identificationInfo/*/gmd:citation/gmd:CI_Citation/gmd:title/gco:CharacterString)}"/>
						</wms_service_name>
						<wms_service_source_name>
							<RESOURCE ref_locale="en" value="{normalize-space(gmd:identificationInfo/*/gmd:abstract/gco:CharacterString)}"/>
						</wms_service_source_name>
						<wms_service_source_url>
							<RESOURCE ref_locale="en" value="{normalize-space($wms/gmd:linkage/gmd:URL)}"/>
						</wms_service_source_url>
					</WMS_SERVICE_DESC>
				</xsl:if>
			</xsl:for-each>
		</WMS_LIST>
	</xsl:template>
</xsl:stylesheet>
