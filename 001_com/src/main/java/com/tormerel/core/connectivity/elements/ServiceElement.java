/*
 * Node for a connected service. Its value is generated with StringUtil.createUID rather than
 * passed in, and the description becomes the label. A null source URL is stored as an empty
 * string, and a source name that Objects.isVoid rejects is replaced by the METAINFO.TIP.NOINFO
 * message in the current language. The service URL and username are stored as given.
 */
package com.tormerel.core.connectivity.elements;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.util.StringUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceElement extends ElementNode{

	private final String serviceUrl;
	private final String serviceSourceName;
	private final String serviceSourceUrl;
	private final String username;
	
	public ServiceElement(String serviceUrl, String description, String serviceSourceUrl, String serviceSourceName, String username) {
		super(StringUtil.createUID(), description);
		this.serviceUrl = serviceUrl;
		// Only the source URL is normalised; getServiceUrl and getUsername can still return null.
		if (serviceSourceUrl != null) {
			this.serviceSourceUrl = serviceSourceUrl;
		}
		else {
			this.serviceSourceUrl = "";
		}

		// The message is looked up once at construction, so a later change of language does not
		// change the stored name.
		if (Objects.isVoid(serviceSourceName)) {
			this.serviceSourceName = Messages.getInstance()
					.getMessage(Language.current(), "METAINFO.TIP.NOINFO", true, new Object[0]);
		}
		else {
			this.serviceSourceName = serviceSourceName;
		}
		this.username = username;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public String getServiceSourceName() {
		return serviceSourceName;
	}

	public String getServiceSourceUrl() {
		return serviceSourceUrl;
	}

	public String getUsername() {
		return username;
	}

	@Override
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tsb.appendSuper(super.toString());
		tsb.append("serviceUrl", serviceUrl);
		tsb.append("serviceSourceName", serviceSourceName);
		tsb.append("serviceSourceUrl", serviceSourceUrl);
		tsb.append("username", username);
		return tsb.toString();
	}


}
