/*
 * Common Spring view base that can pull the single client response out of a model built by a model
 * holder.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.util.ThrowableUtil;

import java.util.List;
import java.util.Map;

import org.springframework.web.servlet.view.AbstractView;

public abstract class ClientResponseView extends AbstractView {
	
	/**
	 * Succeeds only when the stored object is a client envelope holding exactly one response; zero
	 * or several responses, another type or no object all end in the thrown error.
	 */
	protected static RES_Client getResClient(final Map<?, ?> model) {
		if(model.get(ModelHolder.OBJECT_KEY) != null){
			final Object o = model.get(ModelHolder.OBJECT_KEY);
			if(o instanceof SYN_CS_Client){
				final List<RES_Client> resList = ((SYN_CS_Client) o).getRES();
				if(resList.size() == 1)
					return resList.get(0);
			}
		}
		throw ThrowableUtil.create("no parseable xml (no response) in view", null);
	}

}
