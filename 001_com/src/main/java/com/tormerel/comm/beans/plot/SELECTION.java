package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each list item is written as its own LAYER_SELECTION element directly under SELECTION, with no
 * wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"layer_selections"})
@XmlRootElement(name = "SELECTION", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class SELECTION extends AJAXBBean {

	@XmlElement(name = "LAYER_SELECTION", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected List<LAYER_SELECTION> layer_selections;

	// Never returns null. Changes to the returned list are what gets marshalled.
	public List<LAYER_SELECTION> getLAYER_SELECTIONS() {
		if (layer_selections == null) {
			layer_selections = new ArrayList<LAYER_SELECTION>();
		}
		return layer_selections;
	}
}
