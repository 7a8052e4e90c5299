package com.tormerel.rest.api.webauthor.services.ogc.wmts.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/wmts-services: the check of a WMTS.
 */
public class WmtsResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void serverWithCapabilitiesIsAvailable() throws Exception {
		// One layer with one default style, linked to one tile matrix set in EPSG:3857 whose only
		// level, 0, is a single 256×256 tile.
		final String server = context.serve("/wmts", WebauthorTestContext.answer("text/xml",
				"<Capabilities xmlns=\"http://www.opengis.net/wmts/1.0\" xmlns:ows=\"http://www.opengis.net/ows/1.1\" version=\"1.0.0\">"
						+ "<Contents><Layer><ows:Title>Roads</ows:Title><ows:Identifier>roads</ows:Identifier>"
						+ "<Style isDefault=\"true\"><ows:Identifier>default</ows:Identifier></Style>"
						+ "<Format>image/png</Format><TileMatrixSetLink><TileMatrixSet>WebMercator</TileMatrixSet></TileMatrixSetLink>"
						+ "<ResourceURL format=\"image/png\" resourceType=\"tile\""
						+ " template=\"http://localhost/wmts/roads/{Style}/{TileMatrixSet}/{TileMatrix}/{TileRow}/{TileCol}.png\"/></Layer>"
						+ "<TileMatrixSet><ows:Identifier>WebMercator</ows:Identifier>"
						+ "<ows:SupportedCRS>urn:ogc:def:crs:EPSG::3857</ows:SupportedCRS>"
						+ "<TileMatrix><ows:Identifier>0</ows:Identifier><ScaleDenominator>559082264.0287178</ScaleDenominator>"
						+ "<TopLeftCorner>-20037508.3427892 20037508.3427892</TopLeftCorner><TileWidth>256</TileWidth>"
						+ "<TileHeight>256</TileHeight><MatrixWidth>1</MatrixWidth><MatrixHeight>1</MatrixHeight></TileMatrix>"
						+ "</TileMatrixSet></Contents></Capabilities>"));

		final MockHttpResponse response = context.get("/webauthor/wmts-services?url=" + server + "/wmts", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{}", response.getContentAsString());
	}

	@Test
	public void blankUrlIsReportedInBody() throws Exception {
		// %20 decodes to one space. A blank url counts as missing, so the body holds the same
		// error as an absent parameter.
		final MockHttpResponse response = context.get("/webauthor/wmts-services?url=%20", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		// The error code 400 sits inside the JSON body, while the HTTP status stays 200.
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"url\",\"error_code\":400}}",
				response.getContentAsString());
	}
}
