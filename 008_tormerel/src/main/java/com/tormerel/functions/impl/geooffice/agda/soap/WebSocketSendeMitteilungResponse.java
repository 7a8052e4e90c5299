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
 *         <element name="WebSocketSendeMitteilungResult" type="{http://www.w3.org/2001/XMLSchema}long"/>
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
    "webSocketSendeMitteilungResult"
})
@XmlRootElement(name = "WebSocketSendeMitteilungResponse")
public class WebSocketSendeMitteilungResponse {

    // Explicit capitalised element name; a mismatch would leave the result silently at 0 rather
    // than raising an error.
    @XmlElement(name = "WebSocketSendeMitteilungResult")
    protected long webSocketSendeMitteilungResult;

    /**
     * Ruft den Wert der webSocketSendeMitteilungResult-Eigenschaft ab.
     * 
     */
    public long getWebSocketSendeMitteilungResult() {
        return webSocketSendeMitteilungResult;
    }

    /**
     * Legt den Wert der webSocketSendeMitteilungResult-Eigenschaft fest.
     * 
     */
    public void setWebSocketSendeMitteilungResult(long value) {
        this.webSocketSendeMitteilungResult = value;
    }

}
