package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name = "")
@XmlRootElement (name = "EXT_FILTER")
public class EXT_FILTER_Config extends LocalizedConfigParameter implements Serializable
{
  // Every config class shown uses the same serialVersionUID, so serialized forms stay compatible
  // only while the field layout of this class is unchanged.
  private static final long serialVersionUID = 44441L;
  
  
  /**
   * Default-value for feature-visibility.
   */
  @XmlAttribute (name = "default_feature_visibility")
  protected Boolean         default_Feature_Visibility;
  
  /**
   * License name for this element.
   */
  @XmlAttribute (name = "lic")
  public static final String LIC                    = "WebOffice Standard";
  
  
  // Bound to the XML attribute "RowID"; null when the attribute is absent.
  @XmlAttribute (name = "RowID")
  protected Long            rowID;
  
  
  /**
   * Default-value for feature-visibility; false if not set.
   */
  public boolean isDefault_Feature_Visibility()
  {
    // A missing "default_feature_visibility" attribute leaves the field null, which reads as false
    // here.
    if (default_Feature_Visibility == null)
    {
      return false;
    }
    return default_Feature_Visibility;
  }
  
  
  /**
   * Default-value for feature-visibility.
   */
  public void setDefault_Feature_Visibility(Boolean value)
  {
    // Passing null clears the value, and the getter then reports false again.
    default_Feature_Visibility = value;
  }
  
  
  /**
   * Gets the value of the rowid property.
   * 
   * @return possible object is {@link Long }
   * 
   */
  public Long getRowID()
  {
    return rowID;
  }
  
  
  /**
   * Sets the value of the rowid property.
   * 
   * @param value
   *          allowed object is {@link Long }
   * 
   */
  public void setRowID(Long value)
  {
    rowID = value;
  }
  
}
