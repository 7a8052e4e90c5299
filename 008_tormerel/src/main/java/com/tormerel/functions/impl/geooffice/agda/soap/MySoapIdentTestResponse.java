/*
 * Maps the MySoapIdentTestResponse XML element through JAXB and carries a single ResultStatus.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "mySoapIdentTestResult"
})
@XmlRootElement(name = "MySoapIdentTestResponse")
public class MySoapIdentTestResponse {

    // JAXB writes this field directly under field access. The required flag only affects a
    // generated schema, so a reply without the element leaves it null.
    @XmlElement(name = "MySoapIdentTestResult", required = true)
    protected ResultStatus mySoapIdentTestResult;

    public ResultStatus getMySoapIdentTestResult() {
        return mySoapIdentTestResult;
    }

    public void setMySoapIdentTestResult(ResultStatus value) {
        this.mySoapIdentTestResult = value;
    }

}
