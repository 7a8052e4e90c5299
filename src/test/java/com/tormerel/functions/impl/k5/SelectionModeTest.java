package com.tormerel.functions.impl.k5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.functions.impl.k5.config.model.QueryCriteria;
import com.tormerel.functions.impl.k5.exceptions.K5ServiceException;
import com.tormerel.functions.impl.k5.label.result.K5LabelResult;
import com.tormerel.functions.impl.k5.setup.K5ConfigPath;
import com.tormerel.functions.impl.k5.setup.K5Parameters;
import com.tormerel.functions.impl.k5.setup.K5ServiceEndpoint;
import com.tormerel.functions.impl.k5.setup.impl.K5ConfigPathImpl;
import com.tormerel.functions.impl.k5.setup.impl.K5ParametersImpl;
import com.tormerel.functions.impl.k5.setup.impl.K5ServiceEndpointImpl;
import com.tormerel.functions.impl.k5.soap.K5SoapService;
import com.tormerel.functions.impl.k5.soap.auth.K5SoapAuthImpl;

import java.awt.image.BufferedImage;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The K5 label service as K5LabelController sets it up (createSoapService) and asks it for a label
 * (queryLabel), through the factory the application binds.
 */
public class SelectionModeTest {

	/**
	 * The factory under test is SelectionMode, bound as K5ServiceFactory.
	 */
	private final K5ServiceFactory factory = new SelectionMode();

	private static K5ServiceEndpoint endpoint(final String url, final String user, final String password, final String clientId) {
		return K5ServiceEndpointImpl.create(K5ServiceEndpointImpl::new, url,
				K5SoapAuthImpl.create(K5SoapAuthImpl::new, user, password, clientId));
	}

	private static K5ConfigPath config(final String path) {
		return K5ConfigPathImpl.create(K5ConfigPathImpl::new, path);
	}

	private static K5Parameters scale(final double scale) {
		return K5ParametersImpl.create(K5ParametersImpl::new, scale);
	}

	/**
	 * Every refused setup throws K5ServiceException with K5_SERVICE_SETUP_FAILED, and the message
	 * names the inputs.
	 */
	private void assertSetupFails(final K5ServiceEndpoint endpoint, final K5ConfigPath configPath, final K5Parameters parameters) {
		try {
			factory.createSoapService(endpoint, configPath, parameters);
			fail("set up with " + endpoint + ", " + configPath + ", " + parameters);
		} catch (K5ServiceException ex) {
			assertEquals(ex.getMessage(), CLIENT_ERROR_CODE.K5_SERVICE_SETUP_FAILED, ex.getErrorCode());
		}
	}

	@Test
	public void aCompleteSetupGivesAConnection() throws K5ServiceException {
		// Nothing needs to answer on port 1 of localhost, because setting up the service makes no
		// call.
		assertNotNull(factory.createSoapService(endpoint("http://localhost:1/k5", "u", "p", "c"), config("/k5/client.xml"), scale(500)));
	}

	@Test
	public void eachMissingOrInvalidPartOfTheSetupIsRefused() {
		final K5ServiceEndpoint ok = endpoint("http://localhost:1/k5", "u", "p", "c");
		// A blank URL, no endpoint, an empty password and no client id are each refused.
		assertSetupFails(endpoint(" ", "u", "p", "c"), config("/k5"), scale(500));
		assertSetupFails(null, config("/k5"), scale(500));
		assertSetupFails(endpoint("http://localhost:1/k5", "u", "", "c"), config("/k5"), scale(500));
		assertSetupFails(endpoint("http://localhost:1/k5", "u", "p", null), config("/k5"), scale(500));
		// An empty or missing config path is refused.
		assertSetupFails(ok, config(""), scale(500));
		assertSetupFails(ok, null, scale(500));
		// The scale must be a positive finite number: 0, -1, NaN and infinity are refused, and so
		// are missing parameters.
		assertSetupFails(ok, config("/k5"), scale(0));
		assertSetupFails(ok, config("/k5"), scale(-1));
		assertSetupFails(ok, config("/k5"), scale(Double.NaN));
		assertSetupFails(ok, config("/k5"), scale(Double.POSITIVE_INFINITY));
		assertSetupFails(ok, config("/k5"), null);
	}

	@Test
	public void aMalformedUrlIsRefusedWithItsCause() {
		try {
			// "no url" cannot be a URL, and the K5ServiceException keeps the MalformedURLException
			// as its cause.
			factory.createSoapService(endpoint("no url", "u", "p", "c"), config("/k5"), scale(500));
			fail();
		} catch (K5ServiceException ex) {
			assertTrue(ex.getCause() instanceof MalformedURLException);
		}
	}

	@Test
	public void theServiceGetsCopiesOfTheAttributesAndCriteria() throws K5ServiceException {
		// A 4 by 3 image.
		final K5LabelResult label = new K5LabelResult(new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB), 1, 2);
		final Map<String, Map<String, String>> seen = new HashMap<>();
		// The service records the maps it is given and checks that the id is passed on unchanged.
		final K5SoapService service = (queryResultId, featureAttributes, queryCriteria) -> {
			assertEquals(17, queryResultId);
			seen.put("attributes", featureAttributes);
			seen.put("criteria", queryCriteria);
			return label;
		};
		final Map<String, String> attributes = new HashMap<>();
		attributes.put("parcel", "12/3");
		final Map<String, String> criteria = new HashMap<>();
		criteria.put(QueryCriteria.CONSTRIBUTION_NR, "4711");

		// The label comes back as the same object.
		assertSame(label, factory.queryLabel(service, 17, attributes, criteria).getResult());
		assertEquals(attributes, seen.get("attributes"));
		assertEquals(criteria, seen.get("criteria"));
		try {
			// The map the service got is unmodifiable, so a change throws and the caller's entry
			// stays "12/3".
			seen.get("attributes").put("parcel", "changed");
			fail("the service could change the caller's attributes");
		} catch (UnsupportedOperationException expected) {
			assertEquals("12/3", attributes.get("parcel"));
		}
		// no criteria: the service gets an empty map
		factory.queryLabel(service, 17, attributes, null);
		// A null criteria map reaches the service as an empty one.
		assertTrue(seen.get("criteria").isEmpty());
	}

	@Test
	public void anAnswerWithoutImageIsAnEmptyResponse() {
		// A service that answers null.
		final K5SoapService service = (queryResultId, featureAttributes, queryCriteria) -> null;
		try {
			factory.queryLabel(service, 17, new HashMap<>(), new HashMap<>());
			fail();
		} catch (K5ServiceException ex) {
			// No image counts as an empty response, K5_SERVICE_RESP_EMTPY.
			assertEquals(CLIENT_ERROR_CODE.K5_SERVICE_RESP_EMTPY, ex.getErrorCode());
		}
	}

	@Test
	public void aFailingCallKeepsItsOwnError() {
		final K5ServiceException failure = new K5ServiceException("fault");
		final K5SoapService service = (queryResultId, featureAttributes, queryCriteria) -> {
			// The service's own exception.
			throw failure;
		};
		try {
			factory.queryLabel(service, 17, new HashMap<>(), new HashMap<>());
			fail();
		} catch (K5ServiceException ex) {
			// It is passed on as the same instance and is not wrapped.
			assertSame(failure, ex);
			// the controller then shows K5_SERVICE_CALL_FAILED
			assertNull(ex.getErrorCode());
		}
	}
}
