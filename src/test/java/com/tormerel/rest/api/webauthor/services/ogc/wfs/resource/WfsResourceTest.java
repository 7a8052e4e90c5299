package com.tormerel.rest.api.webauthor.services.ogc.wfs.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/wfs-services: the check of a WFS.
 */
public class WfsResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void serverWithCapabilitiesAnswersItsDescription() throws Exception {
		// A minimal capabilities document for version 1.1.0, with two operations. The feature type
		// list holds only its operations and no feature type.
		final String server = context.serve("/wfs", WebauthorTestContext.answer("text/xml",
				"<wfs:WFS_Capabilities xmlns:wfs=\"http://www.opengis.net/wfs\" xmlns:ows=\"http://www.opengis.net/ows\""
						+ " xmlns:ogc=\"http://www.opengis.net/ogc\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" version=\"1.1.0\">"
						+ "<ows:ServiceIdentification><ows:Title>Test</ows:Title></ows:ServiceIdentification>"
						+ "<ows:OperationsMetadata>"
						+ "<ows:Operation name=\"GetCapabilities\"><ows:DCP><ows:HTTP><ows:Get xlink:href=\"http://localhost/wfs?\"/>"
						+ "</ows:HTTP></ows:DCP></ows:Operation>"
						+ "<ows:Operation name=\"GetFeature\"><ows:DCP><ows:HTTP><ows:Get xlink:href=\"http://localhost/wfs?\"/>"
						+ "</ows:HTTP></ows:DCP></ows:Operation>"
						+ "</ows:OperationsMetadata>"
						+ "<wfs:FeatureTypeList><wfs:Operations><wfs:Operation>Query</wfs:Operation></wfs:Operations></wfs:FeatureTypeList>"
						+ "<ogc:Filter_Capabilities>"
						+ "<ogc:Spatial_Capabilities><ogc:GeometryOperands><ogc:GeometryOperand>gml:Envelope</ogc:GeometryOperand>"
						+ "</ogc:GeometryOperands><ogc:SpatialOperators><ogc:SpatialOperator name=\"BBOX\"/></ogc:SpatialOperators>"
						+ "</ogc:Spatial_Capabilities>"
						+ "<ogc:Scalar_Capabilities><ogc:ComparisonOperators><ogc:ComparisonOperator>EqualTo</ogc:ComparisonOperator>"
						+ "</ogc:ComparisonOperators></ogc:Scalar_Capabilities>"
						+ "<ogc:Id_Capabilities><ogc:FID/></ogc:Id_Capabilities>"
						+ "</ogc:Filter_Capabilities></wfs:WFS_Capabilities>"));

		// encoding_of_parameters is sent along with the url.
		final MockHttpResponse response = context.get("/webauthor/wfs-services?encoding_of_parameters=utf-8&url=" + server + "/wfs",
				AccessScope.AUTHOR);

		// On failure the body is shown as the message.
		assertEquals(response.getContentAsString(), 200, response.getStatus());
		// The operations keep the document's order. feature_types is empty because the document
		// lists no feature type.
		assertEquals("{\"version\":\"1.1.0\",\"operations\":[\"GetCapabilities\",\"GetFeature\"],\"feature_type_operations\":[\"Query\"],"
				+ "\"feature_types\":[]}", response.getContentAsString());
	}

	@Test
	public void unreachableServerIsReportedInBody() throws Exception {
		// Every request to the server gets a 503.
		final String server = context.serve("/wfs", WebauthorTestContext.status(503));

		final MockHttpResponse response = context.get("/webauthor/wfs-services?encoding_of_parameters=utf-8&url=" + server + "/wfs",
				AccessScope.AUTHOR);

		assertEquals(response.getContentAsString(), 200, response.getStatus());
		// A server that answers 503 is reported by the OGC_SERVICE_NOT_NEGOTIABLE code inside a
		// 200 body.
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("OGC_SERVICE_NOT_NEGOTIABLE"));
	}
}
