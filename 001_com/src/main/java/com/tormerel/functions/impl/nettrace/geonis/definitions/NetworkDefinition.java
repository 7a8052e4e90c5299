package com.tormerel.functions.impl.nettrace.geonis.definitions;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A network definition offered by the GEONIS net trace service: its id, title, language and the
 * maximum number of elements a trace returns.
 */
public class NetworkDefinition {

	private final String language;
	private final String networkId;
	private final String title;
	private final int maxElements;

	/**
	 * Arguments come in the order language, network id, title, max elements, while toString lists
	 * them in another order. Nothing is checked, so null texts and any maxElements value are kept
	 * as given.
	 */
	public NetworkDefinition(final String language, final String networkId, final String title, final int maxElements) {
		this.language = language;
		this.networkId = networkId;
		this.title = title;
		this.maxElements = maxElements;
	}

	public String getLanguage() {
		return language;
	}

	public String getNetworkId() {
		return networkId;
	}

	public String getTitle() {
		return title;
	}

	public int getMaxElements() {
		return maxElements;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("networkId", networkId);
		builder.append("title", title);
		builder.append("language", language);
		builder.append("maxElements", maxElements);
		return builder.toString();
	}
}
