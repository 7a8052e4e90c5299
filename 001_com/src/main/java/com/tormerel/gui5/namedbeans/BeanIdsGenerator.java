/*
 * Lists every NamedBeanId constant as a lower-case string, so a client can learn which named beans
 * exist; NamedBeans reaches it through NAMED_BEAN_IDS.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Bean_Ids;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;

public class BeanIdsGenerator implements NamedBeanProvider<Type_Gui5_Bean_Ids> {

	public Type_Gui5_Bean_Ids createBeanIds(ProjectSession proj, Type_Gui5_Qr qr) {
		Type_Gui5_Bean_Ids result = new Type_Gui5_Bean_Ids();
		// Order follows enum declaration; LAYERS_MAPTIP becomes layers_maptip, which
		// findIgnoreCase maps back to the constant.
		for (NamedBeanId id : NamedBeanId.values()) {
			result.getNbids().add(id.name().toLowerCase());
		}
		return result;
	}

	@Override
	public Type_Gui5_Bean_Ids provide(ProjectSession projectSession, Type_Gui5_Qr qr) {
		return this.createBeanIds(projectSession, qr);
	}

}
