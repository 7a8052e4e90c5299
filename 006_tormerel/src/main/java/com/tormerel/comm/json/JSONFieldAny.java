/*
 * Maps a field holding an arbitrary DOM Element to JSON and back. Unbinding walks the element
 * recursively into a JSONObject: child elements become arrays keyed by node name, attributes
 * become string entries, and the element's own name is stored under "syn_nodename". Binding reads
 * that name back and rebuilds an AnyElement from the object's keys.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSONFieldAny extends AJSONField<Element> {

	protected JSONFieldAny(Method getter, Method setter, String jsonName, boolean isRequired, boolean isNillable,
			Class<?> primitiveElementType, List<Class<?>> multiElementTypes) {
		super(getter, setter, jsonName, isRequired, isNillable, primitiveElementType, multiElementTypes);
	}

    @Override
    protected Object unbindValue(IContext ctx, Element value, Class<?>... Classes) throws Exception {
    	Object unbound = unbindElement(ctx, value);
    	// When the walk ends on a text node it yields a string. That string is dropped here in
    	// favour of an empty object, so only the node name survives.
    	JSONObject jo = unbound instanceof JSONObject ? (JSONObject)unbound : new JSONObject();
    	jo.put("syn_nodename", value.getNodeName());
        return jo;
    }
    
    private Object unbindElement(IContext ctx, Element value) throws Exception {
    	JSONObject jo = new JSONObject();
    	
        NodeList nl = value.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            // The first text child ends the walk at once, so nothing else of this element is
            // recorded.
            if (n.getNodeType() == Node.TEXT_NODE)
                return n.getNodeValue();
            else if (n instanceof Element) {
            	// Repeated child names share one array; for example, two <a> children give
            	// {"a":[...,...]}.
            	if(!jo.has(n.getNodeName())) {
            		jo.put(n.getNodeName(), new JSONArray());
            	}
                jo.getJSONArray(n.getNodeName()).put(unbindElement(ctx, (Element) n));
            }
        }
        NamedNodeMap nm = value.getAttributes();
        for (int i = 0; i < nm.getLength(); i++) {
            Node n = nm.item(i);
            jo.put(n.getNodeName(), nm.getNamedItem(n.getNodeName()).getNodeValue());
        }
        
        return jo;
    }
    
    @Override
    protected AnyElement bindValue(IContext ctx, BindEventHandler beh, Object value, Class<?>... Classes) throws Exception {
    	return bindElement(ctx, beh, ((JSONObject)value).getString("syn_nodename"), (JSONObject)value);
    }
    
    private AnyElement bindElement(IContext ctx, BindEventHandler beh, String nodeName, JSONObject value) throws Exception {
    	AnyElement ae = new AnyElement(nodeName);
    	
    	Iterator<?> i = value.keys();
    	while (i.hasNext()) {
    		String key = (String)i.next();
    		Object elem = value.get(key);
    		// Only nested objects become child elements. Every other value, including the
    		// "syn_nodename" entry and any JSONArray, becomes an attribute holding its
    		// String.valueOf form.
    		if(elem instanceof JSONObject) {
    			ae.appendChild(bindElement(ctx, beh, key, (JSONObject)elem));
    		} else {
    			ae.setAttribute(key, String.valueOf(elem));
    		}
    	}
        return ae;
    }
}
