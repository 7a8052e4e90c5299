/*
 * Read-only view of one dynamic-layer syn that hands back its scale range, definition expression,
 * drawing info and selection symbol by delegating each call to the wrapped object.
 */
package com.tormerel.block;

import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;

public final class SynLayerInfo {

	private final Type_Dynamic_Layer_Syn syn;
	private final boolean scaleSet;

	//
	//
	//
	// - Init

	public SynLayerInfo(Type_Dynamic_Layer_Syn syn) {
		this.scaleSet = true;// @formatter:off
		// The syn is held by reference, so later changes to it show through every getter.
		this.syn = syn;
	}// @formatter:on

	//
	//
	//
	// - Getters and Setters

	public final Double getMinScale() {
		return syn.getMinScale();
	}

	public final Double getMaxScale() {
		return syn.getMaxScale();
	}

	public final String getDefinitionExpression() {
		return syn.getDefinitionExpression();
	}

	public final Type_Drawing_Info getDrawingInfo() {
		return syn.getDrawingInfo();
	}

	public final Type_Symbol getSelectionSymbol() {
		return syn.getSelection_Symbol();
	}

}
