/*
 * A fake floating-point column whose expression can come from a resource bundle. When the bundle
 * is present, its text replaces the plain expression key. The translatable flag becomes the
 * column's virtual flag.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.project.M_VALUE_TRANSLATION_Config;
import com.tormerel.core.config.project.M_Value_L10N_Between_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.language.TextUtil2;

public class MBetweenField extends FakeField
{
	private final RESOURCE_BUNDLE bundle;
	private final boolean translatable;

	public MBetweenField(String id, String expression, boolean translatable)
	{
		this(id, expression, null, translatable);
	}

	public MBetweenField(String id, String expression, RESOURCE_BUNDLE bundle, boolean translatable)
	{
		super(id, expression, EGenericType.NUMBER_FLOATING);
		this.bundle = bundle;
		this.translatable = translatable;
	}

	/**
	 * The bundle comes from the query's translation settings when there are any; the id and
	 * expression key are fixed, and the field is never translatable.
	 */
	public static MBetweenField fromQuery(QUERY_Config query)
	{
		M_Value_L10N_Between_Config mVal = null;

		if (query != null)
		{
			M_VALUE_TRANSLATION_Config translation = query.getM_VALUE_TRANSLATION();

			if (translation != null)
			{
				mVal = translation.getM_Value_L10N_Between();
			}
		}

		return new MBetweenField("m_between", "SEARCH.FIELD.M_COLUMN", mVal, false);
	}

	@Override
	public boolean isVirtual()
	{
		return this.translatable;
	}

	@Override
	public String resolveExpression()
	{
		String expression;

		// The bundle text wins; without a bundle the superclass resolves the expression.
		if (this.bundle != null)
		{
			expression = TextUtil2.toText(this.bundle);
		}
		else
		{
			expression = super.resolveExpression();
		}

		return expression;
	}
}
