package com.tormerel.comm.beans.geonis_featureserver;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The list of features of a GEONIS network trace result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_feature", namespace = "http://www.tormerel.com/schemas/geonis_featureserver", propOrder = {
"features"
})
public class Array_Of_Feature extends AJAXBBean {

	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/geonis_featureserver")
	protected List<Feature> features;

	/**
	 * The live list of the features, never null.
	 */
	public List<Feature> getFeatures() {
		if (features == null) {
			features = new ArrayList<Feature>();
		}
		return this.features;
	}
}
