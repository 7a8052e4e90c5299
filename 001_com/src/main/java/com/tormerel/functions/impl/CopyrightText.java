package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.COPYRIGHT_Config;
import com.tormerel.core.config.project.Copyright_Sep_List;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.functions.format.Granularity;

import java.util.Date;

public class CopyrightText
{
	private static final String TIMESTAMP_PLACEHOLDER = "$TIMESTAMP$";

	private final ICoordinate<Integer> coordinate;
	private final String fontName;
	private final Fontstyle_List fontStyle;
	private final int fontSize;
	private final ArgbColor color;
	private final String text;
	private final ArgbColor backgroundColor;
	private final Copyright_Sep_List separators;

	/**
	 * Set only when the text holds the placeholder and a reader was given; null otherwise, which
	 * makes hasTimestamp false.
	 */
	private final ScalarValueReader mod;


	public CopyrightText(COPYRIGHT_Config config, RESOURCE_Config resourceConfig, ScalarValueReader provider)
	{
		this.coordinate = Coordinate.parsePixelCoordinate(config.getCopyrightcoords());
		this.fontName = config.getCopyrightfont().value();
		this.fontSize = config.getCopyrightsize().intValue();
		this.color = ColorConverter.parse(config.getCopyrightcolor());
		this.fontStyle = config.getCopyrightstyle();
		LOCALE_Config language;
		String text;

		// The locale is kept only together with a text, so a missing config or locale leaves both
		// unset.
		if (resourceConfig == null)
		{
			this.localeId = null;
			text = "";
		}
		else
		{
			language = (LOCALE_Config) resourceConfig.getRef_Locale();

			if (language == null)
			{
				this.localeId = null;
				text = "";
			}
			else
			{
				this.localeId = language.getId_Locale();
				text = resourceConfig.getValue();

				if (Objects.isVoid(text))
				{
					text = "";
				}
			}
		}

		// String.replace fills every occurrence of the placeholder, not just the first.
		if (text.contains(TIMESTAMP_PLACEHOLDER))
		{
			this.mod = provider;

			// without a provider the placeholder is replaced once by a fixed text
			if (provider == null)
			{
				// The warning is added to the config at most once, even if several instances are
				// built from the same config.
				if (!config.hasWarning(LOG_ERROR_CODE.NO_TIMESTAMP_IN_COPYRIGHT))
				{
					config.addWarning("can not read the timestamp and write it in the copyright", null, LOG_ERROR_CODE.NO_TIMESTAMP_IN_COPYRIGHT);
				}

				text = text.replace(TIMESTAMP_PLACEHOLDER, getNoTimestampText());
			}
		}
		else
		{
			this.mod = null;
		}

		this.text = text;
		this.backgroundColor = ColorConverter.parse(config.getCopyrightbgcolor());
		this.separators = config.getDyn_Copyright_Sep();
	}

	public Copyright_Sep_List getSeparators()
	{
		return this.separators;
	}

	public Language getLocaleId()
	{
		return this.localeId;
	}

	/**
	 * Assigned in the constructor although declared here; null when no locale was found, and
	 * getNoTimestampText then uses the default language.
	 */
	private final Language localeId;

	private String getNoTimestampText()
	{
		Language language = this.localeId;

		if (language == null)
		{
			language = Language.getDefault();
		}

		return Messages.getInstance().getMessage(language, "COPYRIGHT.NO_TIMESTAMP", true, new Object[0]);
	}


	public ICoordinate<Integer> getCoordinate()
	{
		return this.coordinate;
	}


	public String getFontName()
	{
		return this.fontName;
	}


	public Fontstyle_List getFontStyle()
	{
		return this.fontStyle;
	}


	public int getFontSize()
	{
		return this.fontSize;
	}


	public ArgbColor getColor()
	{
		return this.color;
	}


	/**
	 * Reads the value anew on each call. For example, the text "Map $TIMESTAMP$" with a null value
	 * becomes "Map " followed by the localized no-timestamp message.
	 */
	public String getText()
	{
		if (hasTimestamp())
		{
			Object value = mod.readValue();
			String text;

			if (value == null)
			{
				text = getNoTimestampText();
			}
			else if (mod.getValueColumn().getGenericType() == EGenericType.DATE)
			{
				// Date columns are formatted to the second; any other type uses the value's
				// toString.
				text = com.tormerel.core.util.date.DateFormatter.getInstance().format((Date) value, Granularity.SECOND);
			}
			else
			{
				text = value.toString();
			}

			return this.text.replace(TIMESTAMP_PLACEHOLDER, text);
		}
		else
		{
			return this.text;
		}
	}


	public ArgbColor getBackgroundColor()
	{
		return this.backgroundColor;
	}


	public boolean hasTimestamp()
	{
		return mod != null;
	}
}
