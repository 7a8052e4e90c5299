package com.tormerel.host;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The client's edit requests on SampleProject, from a session opened through
 * /synserver?project=SampleProject (host started behind the checks by {@link HostBehindChecks}): the
 * edit layer PlacesEdit (layer Places of SampleMap), whose editability the program checks at the project's
 * start. SampleMap is a cached map service, whose layers the program does not edit.
 */
public class ClientEditJobsTest {

	@Test
	public void theEditLayerOfACachedMapServiceIsNotEdited() throws Exception {
		final String form = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=EDIT_GET_FIELDS|layerid=PlacesEdit|action=create");
		// no form: the client gets the error's id, under which the program's log tells why
		final Matcher error = Pattern.compile("<description code=\"SERVER\\.ERROR\\.DEFAULT\">\\s*<parameter>(E\\d+T\\d+)</parameter>").matcher(form);
		assertTrue(form, error.find() && !form.contains("<GET_FIELDS "));
		final String log = new String(Files.readAllBytes(Paths.get(System.getProperty("weboffice.work"), "workspace", "WebOffice.log")),
				StandardCharsets.UTF_8);
		// the start's verdict on the layer, and the request's error: the layer is not among the project's edit layers
		assertTrue(log, log.contains("LAYER_NOT_EDITABLE - DISABLED :: Can not edit the layer Places (isEditable: false, reason: the map service is cached)"));
		assertTrue(log, log.matches("(?s).*" + error.group(1) + "\\s.*?layer with identifier 'PlacesEdit' not configured \\(or successfully resolved\\).*"));
	}
}
