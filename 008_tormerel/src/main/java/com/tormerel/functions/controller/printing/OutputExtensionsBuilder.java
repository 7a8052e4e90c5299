/*
 * Collects the extensions to apply to a rendered output, in a fixed order that MapImageRenderer
 * later follows when applying them. The order is print, web-optimized PDF, the output's own
 * filter, PDF, default, then dynamic fields. Each one is added only when its condition holds,
 * based on the output format, GUI availability, project settings, the filter string or the
 * template type. The project is read from the current session context when buildExtensions runs.
 */
package com.tormerel.functions.controller.printing;

import com.tormerel.comm.beans.wocomm_cs.DYNFIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.SessionContext;
import com.tormerel.core.project.instance.Project;
import com.tormerel.functions.geoserver.model.Layer;
import com.tormerel.functions.impl.output.Output;
import com.tormerel.functions.impl.output.Template;
import com.tormerel.functions.impl.output.extension.DefaultExtension;
import com.tormerel.functions.impl.output.extension.DynamicFieldsExtension;
import com.tormerel.functions.impl.output.extension.Extension;
import com.tormerel.functions.impl.output.extension.PdfExtension;
import com.tormerel.functions.impl.output.extension.PdfWebOptimizedExtension;
import com.tormerel.functions.impl.output.extension.PrintExtension;
import com.tormerel.functions.impl.output.layout.element.image.ImageSource;
import com.tormerel.functions.impl.output.layout.item.template.ItemTemplate;
import com.tormerel.functions.impl.output.Filterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class OutputExtensionsBuilder<F extends Layer, T extends Template<F, ?>, O extends Enum<O>, D extends Output<Request, F, T, O>>
{
	private final Request request;
	private final D output;
	private final String filter;
	private final T template;
	private final DYNFIELDS_Client dynFields;

	public OutputExtensionsBuilder(Request request, D output, String filter, DYNFIELDS_Client dynFields)
	{
		this.request = request;
		this.output = output;
		this.filter = filter;
		// The template is taken from the output once, at construction.
		this.template = output.getTemplate();
		this.dynFields = dynFields;
	}

	public List<Extension> buildExtensions()
	{
		List<Extension> extensions = new ArrayList<>();

		// The format must be non-null, since both format checks call toString on it and the
		// web-optimized check always runs.
		O format = output.getFormat();

		if (AbstractOutputHandler.isGuiAvailable()
			&& isPdf(format))
		{
			extensions.add(new PrintExtension());
		}
		if (isPdfWebOptimized(format))
		{
			extensions.add(new PdfWebOptimizedExtension());
		}

		addPrintExtension(extensions);

		Project project = SessionContext.current()
			.getProject();
		addPdfExtension(project, format, extensions);
		addDefaultExtension(project, extensions);
		addFilterExtension(project, extensions);

		return extensions;
	}

	private void addPrintExtension(List<Extension> extensions)
	{
		if (output instanceof Filterable)
		{
			Filterable out = (Filterable)output;
			// The output's filter is added only when it is present and the output itself accepts
			// it.
			out.getFilter().filter(out::accepts)
				.ifPresent(extensions::add);
		}
	}

	private void addPdfExtension(Project project, O format, List<Extension> extensions)
	{
		if (project.getSettings().isPdfEnabled() && (isPdf(format) || isPdfWebOptimized(format)))
		{
			extensions.add(new PdfExtension());
		}
	}

	private void addDefaultExtension(Project project, List<Extension> extensions)
	{
		// A non-blank filter string adds the default extension even when the project has no
		// default output.
		if (project.getSettings().hasDefaultOutput() || StringUtils.isNotBlank(filter))
		{
			extensions.add(new DefaultExtension());
		}
	}

	private void addFilterExtension(Project project, List<Extension> extensions)
	{
		adaptTemplate(template).map(
			ts -> createDynamicFieldsExtension(request, dynFields, project, ts))
			.ifPresent(extensions::add);
	}

	/**
	 * Only an ItemTemplate yields an image source; other templates give an empty result and
	 * therefore no dynamic fields extension. Subclasses may override this to adapt other
	 * templates.
	 */
	protected Optional<ImageSource> adaptTemplate(T template)
	{
		return Optional.of(template)
			.filter(ItemTemplate.class::isInstance)
			.map(ItemTemplate.class::cast)
			.map(ItemTemplate::getImageSource);
	}

	/**
	 * Formats are matched by their toString text, which for an enum defaults to the constant name.
	 */
	private boolean isPdf(O format)
	{
		return ("PDF").equals(format.toString());
	}

	private boolean isPdfWebOptimized(O format)
	{
		return ("PDF____WEB___OPTIMIZED__").equals(format.toString());
	}

	/**
	 * Passes the request's subaction and the project's decimal format pattern along with the image
	 * source.
	 */
	private static Extension createDynamicFieldsExtension(Request request, DYNFIELDS_Client dynFields,
		Project project, ImageSource ts)
	{
		return new DynamicFieldsExtension(
			ts, dynFields, request.getSubaction(),
			project.getDecimalFormat().toPattern());
	}
}
