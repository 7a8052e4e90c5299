package com.tormerel.rest.api.geoofficeonline.product.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * /geooffice-online-products/bmj-ez: the land register (Grundbuch) objects of GeoOffice Online.
 */
public class GeoOfficeOnlineProductResource2Test {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void downloadWithoutFileTypeIsNotSupported() throws Exception {
		// The query carries user, password and baseUrl but no file type, so the file type check
		// alone decides the answer: the 400 below.
		final MockHttpResponse response = context.get("/geooffice-online-products/bmj-ez/5?user=u&password=&baseUrl="
				+ WebauthorTestContext.unusedUrl(), null);

		// The status is also repeated as error_code inside the JSON body.
		assertEquals(400, response.getStatus());
		assertEquals("{\"error\":\"not supported\",\"error_description\":\"No file type given\",\"error_code\":400}",
				response.getContentAsString());
	}
}
