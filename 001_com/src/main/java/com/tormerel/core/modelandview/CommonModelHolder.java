/*
 * Model holder for a common bean that renders no string, so its model carries only the object.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.scom.SYN_COMMON;

public class CommonModelHolder extends ModelHolder<SYN_COMMON> {

	public CommonModelHolder(final SYN_COMMON object) {
		super(object);
	}

	@Override
	String render(final SYN_COMMON object) {
		return null;
	}

}
