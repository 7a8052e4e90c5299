/*
 * Maps the m_value_l10n_from element, which M_VALUE_TRANSLATION_Config holds as a child, to a
 * class that adds no fields of its own beyond RESOURCE_BUNDLE.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "m_value_l10n_from")
public class M_Value_L10N_From_Config extends RESOURCE_BUNDLE
    implements Serializable {

	/**
	 * Changing this value stops instances serialized before the change from being read back.
	 */
	private final static long serialVersionUID = 44441L;

}
