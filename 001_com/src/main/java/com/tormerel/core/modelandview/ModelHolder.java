/*
 * Builds the Spring model map for a view: the constructor stores the object and calls the
 * subclass's render, keeping its string only when it is non-null. The views read these two keys,
 * so a null render means the string-writing views output nothing.
 */
package com.tormerel.core.modelandview;

import java.util.Hashtable;
import java.util.Map;

public abstract class ModelHolder<C> {
	
	private Hashtable<String, Object> model = new Hashtable<String, Object>();
	
	static final String OBJECT_KEY = "MODEL_KEY_OBJECT";
	
	static final String RENDER_KEY = "MODEL_KEY_RENDER";

	@SuppressWarnings("unchecked")
	public ModelHolder(final C object){
		model = new Hashtable();
		model.put(OBJECT_KEY, object);
		// render runs from the superclass constructor, before subclass fields are set, so
		// implementations should rely only on the argument.
		final String renderedOutput = render(object);
		if(renderedOutput != null)
			model.put(RENDER_KEY, renderedOutput);
	}
	
	@SuppressWarnings("unchecked")
	public C getObject(){
		return (C) model.get(OBJECT_KEY);
	}
	
	abstract String render(final C object);
	
	public Map<String, Object> getModel(){
		return model;
	}
	
}
