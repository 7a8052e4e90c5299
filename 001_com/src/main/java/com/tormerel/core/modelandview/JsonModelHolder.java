/*
 * Holds a client envelope and stores its JSON form as the render string, which the string-writing
 * views then send.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;

public class JsonModelHolder extends ModelHolder<SYN_CS_Client> {

	public JsonModelHolder(final SYN_CS_Client object) {
		super(object);
	}

	@Override
	String render(final SYN_CS_Client object) {
		return object.toJSON();
	}

}
