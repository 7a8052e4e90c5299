<?xml version="1.0" encoding="UTF-8"?>
<!--
	The WMS of a catalogue's answer in Dublin Core (csw:Record, GetRecords) as the WMS list of the add-WMS tool (WMS_LIST):
	each record's reference of scheme OGC:WMS; the record's identifier is the entry's username (its UUID).
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:csw="http://www.opengis.net/cat/csw/2.0.2"
	xmlns:dc="http://purl.org/dc/elements/1.1/" xmlns:dct="http://purl.org/dc/terms/" exclude-result-prefixes="csw dc dct">
	<xsl:output method="xml" encoding="UTF-8"/>
	<xsl:template match="/">
		<WMS_LIST>
			<xsl:for-each select="//csw:Record[dct:references[contains(@scheme, 'WMS')]]">
				<xsl:variable name="url" select="normalize-space(dct:references[contains(@scheme, 'WMS')][1])"/>
				<WMS_SERVICE_DESC wms_url="{$url}" username="{normalize-space(dc:identifier)}">
					<wms_service_name>
						<RESOURCE ref_locale="en" value="{normalize-space(dc:title)}"/>
					</wms_service_name>
					<wms_service_source_name>
						<RESOURCE ref_locale="en" value="{normalize-space(dct:abstract)}"/>
					</wms_service_source_name>
					<wms_service_source_url>
						<RESOURCE ref_locale="en" value="{$url}"/>
					</wms_service_source_url>
				</WMS_SERVICE_DESC>
			</xsl:for-each>
		</WMS_LIST>
	</xsl:template>
</xsl:stylesheet>
