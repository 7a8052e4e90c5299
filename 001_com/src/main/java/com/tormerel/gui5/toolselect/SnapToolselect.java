/*
 * Adds snapping support to the shared selection tool flow by requiring the snapping profiles bean
 * on top of the base dependencies.
 */
package com.tormerel.gui5.toolselect;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.Set;

/**
 * Erweitert die Basisklasse um die Snapfangfunktion.
 */
public abstract class SnapToolselect<Q extends Type_Gui5_Get_Toolselect, R extends Type_Gui5_Toolselect>
		extends BaseToolselect<Q, R> {

	@Override
	public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
		// The base returns a fresh set holding LAYERS_SELECT, so adding here yields
		// {LAYERS_SELECT, PROFILES_SNAP} without touching shared state.
		Set<NamedBeanId> requiredNamedBeanDTOs = super.getDependencies(qr);
		requiredNamedBeanDTOs.add(NamedBeanId.PROFILES_SNAP);
		return requiredNamedBeanDTOs;
	}
}
