package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"epaper_map_infos"})
@XmlRootElement(name = "EXPORT_EPAPER_EXTENTS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class EXPORT_EPAPER_EXTENTS extends AJAXBBean {

	// Each item is an element named EPAPER_MAP_INFOS, not EPAPER_MAP_INFO.
	@XmlElement(name = "EPAPER_MAP_INFOS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected List<EPAPER_MAP_INFO> epaper_map_infos;

	// Never returns null. The list is created on first use and filled through the returned list,
	// as there is no setter.
	public List<EPAPER_MAP_INFO> getEPAPER_MAP_INFOS() {
		if (epaper_map_infos == null) {
			epaper_map_infos = new ArrayList<EPAPER_MAP_INFO>();
		}
		return epaper_map_infos;
	}
}
