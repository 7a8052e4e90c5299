/*
 * Builds a GET_FTS_ADMIN_Client. The subindex_names value is split on ';' into one subindex per
 * part, and every other parameter goes to SubactionMapper.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.FTS_SUBINDEX_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_FTS_ADMIN_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class FtsAdminRequestMapper {
	
	private FtsAdminRequestMapper() {
	}
	
	static GET_FTS_ADMIN_Client toFtsAdmin(ParameterList paramList) {
		GET_FTS_ADMIN_Client r = new GET_FTS_ADMIN_Client();
		for (Parameter2 param : paramList) {
			if ("subindex_names".equals(param.getName())) {
				// Example: a;b%7Cc gives subindices a and b|c. A repeated subindex_names adds more
				// entries instead of replacing the earlier ones.
				String[] subindexIdList = param.getValue().split(";");
				for (int i = 0; i < subindexIdList.length; i++) {
					FTS_SUBINDEX_Client s = new FTS_SUBINDEX_Client();
					s.setId(decodePipes(subindexIdList[i]));
					r.getFTS_SUBINDICES().add(s);
				}
			} else {
				SubactionMapper.applyParameter(param, r);
			}
		}
		return r;
	}
	
	private static String decodePipes(String value) {
		if (Objects.isVoid(value)) {
			return value;
		} else {
			// In the replacement text the backslash escapes the pipe, so each %7C becomes a plain
			// '|'; values that Objects.isVoid reports are returned unchanged.
			return value.replaceAll("%7C", "\\|");
		}
	}
	
}
