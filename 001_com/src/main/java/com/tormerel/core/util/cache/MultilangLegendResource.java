/*
 * Locates and reads per-language legend data stored as XML files in the multilang legend output
 * folder. legendResourceName builds a name from a service connection and a language. The
 * constructor turns that name into an absolute file path, and load unmarshals the file into a
 * props-bundle object.
 */
package com.tormerel.core.util.cache;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.impl.propsbundle.data.Data_Propsbundle;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class MultilangLegendResource extends FileResource  {

	/*
	 * Resource name structure is host_service_language --> e.g. geoserver-public_nature_de
	 */
	private static final String XML_EXTENSION = ".xml";

	/**
	 * Takes the host from the service URL, the service name from the settings and the language
	 * code. For example, host "geo-host", service "ws/nature" and language "de" give
	 * "geo-host_ws-nature_de". If any of the three parts is blank, no name is built and an
	 * exception is thrown.
	 */
	public static String legendResourceName(ServiceSettings<?> connection, Language language) {
		String host = UrlFactory.INSTANCE.parseUrl(connection.getSetting(ServiceSetting.SERVICE_URL)).getHost();
		String service = connection.getSetting(ServiceSetting.SERVICE);
		String lang = language.getCode();

		if (StringUtils.isBlank(host)
				|| StringUtils.isBlank(service)
				|| StringUtils.isBlank(lang)) {
			throw new IllegalArgumentException(
					"failed to create legend resource name - please check connection properties.");
		}

		// External services may contain slashes in service name. But it must not influence
		//  the resource name --> Replace slashes by dashes.

		String safeServiceAndWorkspaceName = service.replaceAll("/", "-");
		return String.format("%s_%s_%s", host, safeServiceAndWorkspaceName, lang);
	}

	public static String extension() {
		return XML_EXTENSION;
	}

	/**
	 * Appends ".xml" and places the file directly in the multilang legend directory, so
	 * "geo-host_ws-nature_de" becomes that directory plus "geo-host_ws-nature_de.xml". A blank
	 * name is rejected with a NullPointerException.
	 */
	private static String resourcePath(String resourceName) {

		if (StringUtils.isBlank(resourceName)) {
			throw new NullPointerException("resourceName");
		}

		String fileName = resourceName + XML_EXTENSION;

		File baseDir = OutputFolder.MULTILANG_LEGEND.getDirectory();
		File resource = new File(baseDir, fileName);

		return resource.getAbsolutePath();

	}



	public MultilangLegendResource(String resourceName) {
		super(resourcePath(resourceName));
	}

	/**
	 * Any failure, including a missing file or malformed XML, is wrapped in an exception that
	 * carries the file path.
	 */
	public Data_Propsbundle load() {
		try {
			return XmlMarshaller.unmarshalFile(getAbsolutePath3(), Data_Propsbundle.class);
		} catch (Exception e) {
			throw ThrowableUtil.create(
				"failed to load multilang legend data (" + getAbsolutePath3() + ")",
				e
			);
		}
	}


}
