package com.tormerel.e.geotransform;

import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.ssc.Enum_Arcgisruntime;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mpk_Export;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p/>
 * Parameters for a map package export
 *
 */
public class MapPackageParams
{
	private final String serviceName;
	private final String mapDocument;
	private final String convertData;
	private final String convertArcsdeData;
	private final String extent;
	private final String applyExtentToArcsde;
	private final String arcgisRuntime;
	private final String referenceAllData;
	private final String version;

	/**
	 * <p>
	 * Finds all the token matches in the passed in template and joins, separated by spaces, the value returned by the
	 * replacer for the first {@link PatternToken} that yields one
	 *
	 * @param template a template string
	 *
	 * @return the replacement values joined by spaces
	 */
	private static String applyReplacers(final String template, final TokenReplacer fn)
	{
		// Only the text that matches is output; anything between matches is dropped.
		final Pattern pattern = PatternToken.getPattern();
		final Matcher matcher = pattern.matcher(template);
		final StringBuilder sb = new StringBuilder();
		String sep = "";
		while (matcher.find())
		{
			// Tokens are tried in declaration order, and the first one whose value is not null is
			// used.
			for (PatternToken token : PatternToken.values())
			{
				final String replacement;
				if ((replacement = fn.replace(token, matcher)) != null)
				{
					sb.append(sep).append(replacement);
					break;
				}
			}
			// The separator is set even when no token gave a value, so the next value still begins
			// with a space.
			sep = " ";
		}
		return sb.toString();
	}

	/**
	 * <p>
	 * Replaces the tokens of the template with their primary values
	 */
	public static String replaceWithPrimary(final String template)
	{
		return applyReplacers(template, new PrimaryReplacer());
	}

	/**
	 * <p>
	 * Replaces the tokens of the template with their secondary values
	 */
	public static String replaceWithSecondary(final String template)
	{
		return applyReplacers(template, new SecondaryReplacer());
	}

	public String getServiceType()
	{
		return "PackageMap";
	}

	/**
	 * <p>
	 * Builds the packaging parameter list; unset parameters are passed as "#".
	 */
	public List<Object> toParameterList()
	{
		// The order of the values is positional and must follow the order the packaging tool
		// expects.
		List<Object> result = new ArrayList<Object>();
		result.add(this.serviceName);
		result.add(this.mapDocument);
		result.add(this.convertData);
		result.add(this.convertArcsdeData);
		result.add(this.extent);
		result.add(this.applyExtentToArcsde);
		result.add(this.arcgisRuntime);
		result.add(this.referenceAllData);
		result.add(this.version);

		// The last three parameters are always left unset with "#".
		result.add("#");
		result.add("#");
		result.add("#");
		return result;
	}

	public Object resolve(List<Object> inputResults)
	{
		return getMapDocument();
	}

	public MapPackageParams(final String serviceName,
			final String mapDocument, final Type_Subrequest_Mpk_Export mpkExport)
	{
		this.serviceName = serviceName;
		this.mapDocument = mapDocument;
		this.convertData  = mpkExport.getConvert_Data().value();
		this.convertArcsdeData = mpkExport.getConvert_Arcsde_Data().value();
		Type_Envelope envelope = mpkExport.getExtent();
		if (envelope  != null) {
			// Writes the envelope as "xmin ymin xmax ymax", for example "0.000000 1.000000
			// 2.000000 3.000000".
			this.extent = StringUtil.getMessage("%f %f %f %f", new Object [] {
					envelope.getXmin(),
					envelope.getYmin(),
					envelope.getXmax(),
					envelope.getYmax()
			});
		} else {
			// With no envelope, the extent is passed as "#", meaning it is not set.
			this.extent = "#";
		}
		this.applyExtentToArcsde = mpkExport.getApply_Extent_To_Arcsde().value();
		this.arcgisRuntime = mpkExport.getArcgisruntime().value();
		this.referenceAllData = mpkExport.getReference_All_Data().value();
		String ver = mpkExport.getVersion();
		
		// For the runtime target, 10.1 is added when it is missing; "10.0" becomes "10.0;10.1". A
		// null version throws here.
		if (mpkExport.getArcgisruntime() == Enum_Arcgisruntime.RUNTIME &&
				!ver.contains("10.1")) {
			ver = ver + ";10.1";
		}
		this.version = ver;
	}

	/**
	 * @return the mapDocument
	 */
	public String getMapDocument()
	{
		return mapDocument;
	}
}
