package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code 
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="WebSocketSetzeIdResult" type="ResultStatus"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "webSocketSetzeIdResult"
})
@XmlRootElement(name = "WebSocketSetzeIdResponse")
public class WebSocketSetzeIdResponse {

    // Required in the schema, yet null remains possible after unmarshalling without validation;
    // callers should check for null.
    @XmlElement(name = "WebSocketSetzeIdResult", required = true)
    protected ResultStatus webSocketSetzeIdResult;

    /**
     * Ruft den Wert der webSocketSetzeIdResult-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link ResultStatus }
     *     
     */
    public ResultStatus getWebSocketSetzeIdResult() {
        return webSocketSetzeIdResult;
    }

    /**
     * Legt den Wert der webSocketSetzeIdResult-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link ResultStatus }
     *     
     */
    public void setWebSocketSetzeIdResult(ResultStatus value) {
        this.webSocketSetzeIdResult = value;
    }

}
