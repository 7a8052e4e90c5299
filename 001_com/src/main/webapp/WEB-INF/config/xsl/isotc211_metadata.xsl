<?xml version="1.0" encoding="UTF-8"?>
<!--
	A catalogue record in ISO 19139 (gmd:MD_Metadata, GetRecordById) as the HTML page of its metadata that the client shows:
	title, abstract, keywords, extent (WGS84) and the online resources.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:gmd="http://www.isotc211.org/2005/gmd"
	xmlns:gco="http://www.isotc211.org/2005/gco" exclude-result-prefixes="gmd gco">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/">
		<html>
			<head><title>Metadata</title></head>
			<body>
				<xsl:for-each select="//gmd:MD_Metadata">
					<xsl:variable name="identification" select="gmd:identificationInfo/*"/>
					<h1><xsl:value-of select="$identification/gmd:citation/gmd:CI_Citation/gmd:title/gco:CharacterString"/></h1>
					<p><xsl:value-of select="$identification/gmd:abstract/gco:CharacterString"/></p>
					<table>
						<tr><th>Identifier</th><td><xsl:value-of select="gmd:fileIdentifier/gco:CharacterString"/></td></tr>
						<tr><th>Keywords</th><td>
							<xsl:for-each select="$identification/gmd:descriptiveKeywords//gmd:keyword/gco:CharacterString">
								<xsl:if test="position() &gt; 1">, </xsl:if><xsl:value-of select="."/>
							</xsl:for-each>
						</td></tr>
						<xsl:for-each select="$identification//gmd:EX_GeographicBoundingBox">
							<tr><th>Extent</th><td>
								<xsl:value-of select="concat(gmd:westBoundLongitude/gco:Decimal, ', ', gmd:southBoundLatitude/gco:Decimal, ', ',
									gmd:eastBoundLongitude/gco:Decimal, ', ', gmd:northBoundLatitude/gco:Decimal)"/>
							</td></tr>
						</xsl:for-each>
						<xsl:for-each select="gmd:distributionInfo//gmd:CI_OnlineResource">
							<tr><th><xsl:value-of select="gmd:protocol/gco:CharacterString"/></th>
								<td><a href="{gmd:linkage/gmd:URL}"><xsl:value-of select="gmd:linkage/gmd:URL"/></a></td></tr>
						</xsl:for-each>
					</table>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
