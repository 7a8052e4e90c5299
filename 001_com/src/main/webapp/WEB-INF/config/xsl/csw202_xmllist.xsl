<?xml version="1.0" encoding="UTF-8"?>
<!--
	The WMS of a catalogue's answer in the ISO application profile of CSW 2.0.2 (gmd:MD_Metadata of services, GetRecords)
	as the WMS list of the add-WMS tool (WMS_LIST): each service record's connect point of its operations; the record's
	identifier is the entry's username (its UUID).
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:gmd="http://www.isotc211.org/2005/gmd"
	xmlns:gco="http://www.isotc211.org/2005/gco" xmlns:srv="http://www.isotc211.org/2005/srv" exclude-result-prefixes="gmd gco srv">
	<xsl:output method="xml" encoding="UTF-8"/>
	<xsl:template match="/">
		<WMS_LIST>
			<xsl:for-each select="//gmd:MD_Metadata[gmd:identificationInfo/srv:SV_ServiceIdentification]">
				<xsl:variable name="service" select="gmd:identificationInfo/srv:SV_ServiceIdentification"/>
				<xsl:variable name="url" select="normalize-space($service/srv:containsOperations//srv:connectPoint//gmd:URL)"/>
				<xsl:if test="$url != ''">
					<WMS_SERVICE_DESC wms_url="{$url}" username="{normalize-space(gmd:fileIdentifier/gco:CharacterString)}"
						serviceType="{normalize-space($service/srv:serviceType/gco:LocalName)}">
						<wms_service_name>
							<RESOURCE ref_locale="en" value="{normalize-space($service/gmd:citation/gmd:CI_Citation/gmd:title/gco:CharacterString)}"/>
						</wms_service_name>
						<wms_service_source_name>
							<RESOURCE ref_locale="en" value="{normalize-space($service/gmd:abstract/gco:CharacterString)}"/>
						</wms_service_source_name>
						<wms_service_source_url>
							<RESOURCE ref_locale="en" value="{$url}"/>
						</wms_service_source_url>
					</WMS_SERVICE_DESC>
				</xsl:if>
			</xsl:for-each>
		</WMS_LIST>
	</xsl:template>
</xsl:stylesheet>
