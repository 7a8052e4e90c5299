package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolextract", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"raster_projections", "vector_projections", "named_beans"})
public class Type_Gui5_Toolextract extends AGui5Bean {

	@XmlElement(name = "raster_projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> raster_projections;
	@XmlElement(name = "vector_projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> vector_projections;
	@XmlElement(name = "named_beans", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Named_Bean> named_beans;

	public List<Object> getRaster_Projections() {
		if (raster_projections == null) {
			raster_projections = new ArrayList<Object>();
		}
		return raster_projections;
	}

	public List<Object> getVector_Projections() {
		if (vector_projections == null) {
			vector_projections = new ArrayList<Object>();
		}
		return vector_projections;
	}

	public List<Type_Gui5_Named_Bean> getNamed_Beans() {
		if (named_beans == null) {
			named_beans = new ArrayList<Type_Gui5_Named_Bean>();
		}
		return named_beans;
	}
}
