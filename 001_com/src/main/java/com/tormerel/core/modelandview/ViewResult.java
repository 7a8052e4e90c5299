/*
 * Wraps a Spring ModelAndView built either from a view plus a holder's model map or from a view
 * name alone.
 */
package com.tormerel.core.modelandview;

import org.springframework.web.servlet.ModelAndView;

public class ViewResult {

	private final ModelAndView modelAndView;

	protected ViewResult(final ClientResponseView view, final ModelHolder<?> model) {
		modelAndView = new ModelAndView(view, model.getModel());
	}

	ViewResult(final String viewName) {
		modelAndView = new ModelAndView(viewName);
	}

	public ModelAndView getModelAndView() {
		return modelAndView;
	}

	public Object getModelObject() {
		// Null for a result built from a name only, since its model has no object entry.
		return modelAndView.getModelMap().get(ModelHolder.OBJECT_KEY);
	}

}
