package com.tormerel.rest.api.geoofficeonline.folder.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;

import org.jboss.resteasy.mock.MockHttpRequest;
import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * /geooffice-online-folders: the folders of a GeoOffice Online account.
 */
public class FolderResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void missingUserIsBadRequest() throws Exception {
		// The user is missing and the password is empty; baseUrl points at a port nobody listens
		// on, so no outside service can answer.
		final MockHttpResponse response = context.invoke(MockHttpRequest.post("/geooffice-online-folders?folder=Orders&password=&baseUrl="
				+ WebauthorTestContext.unusedUrl()).accept("application/gson-json"));

		assertEquals(400, response.getStatus());
		// error_description names the missing parameter.
		assertEquals("{\"error\":\"missing required parameter\",\"error_description\":\"user\",\"error_code\":400}",
				response.getContentAsString());
	}
}
