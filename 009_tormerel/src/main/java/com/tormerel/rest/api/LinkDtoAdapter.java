package com.tormerel.rest.api;

import jakarta.ws.rs.core.Link;

/**
 * Turns a JAX-RS link, as the resources build it from the request URI, into the DTO that the
 * responses carry.
 */
public final class LinkDtoAdapter {

	private LinkDtoAdapter() {
	}

	/**
	 * @param link the link, may be null
	 * @return the DTO, null for an absent link (the DTO's link field stays unset)
	 */
	public static LinkDto fromLink(final Link link) {
		if (link == null) {
			return null;
		}
		// Several relations are joined with blanks, e.g. "self" and "alternate" give "self
		// alternate". No relation gives null rather than an empty string.
		final String rel = link.getRels().isEmpty() ? null : String.join(" ", link.getRels());
		return new LinkDto(link.getUri().toString(), rel, link.getTitle(), link.getType());
	}
}
