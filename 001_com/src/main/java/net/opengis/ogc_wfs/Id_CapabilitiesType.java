/*
 * Keeps EID and FID elements in one list, so their interleaved document order is preserved.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Id_CapabilitiesType", propOrder = { "eidsAndFIDS" })
public class Id_CapabilitiesType extends Result {

	// The element name picks the class, EID to EID and FID to FID; both extend Result, hence a
	// List of Result.
	@XmlElements({ @XmlElement(name = "EID", type = EID.class),
			@XmlElement(name = "FID", type = FID.class) })
	protected List<Result> eidsAndFIDS;

	public List<Result> getEIDSAndFIDS() {
		// Created lazily, so the getter never returns null.
		if (eidsAndFIDS == null) {
			eidsAndFIDS = new ArrayList<Result>();
		}
		return this.eidsAndFIDS;
	}

}
