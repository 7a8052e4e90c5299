package com.tormerel.core.data.query.condition;

import static org.junit.Assert.assertEquals;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.functions.impl.FakeField;

import org.junit.Test;

/**
 * The SQL text of a comparison with a date field, as a search on that field renders it.
 */
public class CompBaseTest {

	private static final FakeField OPENED = new FakeField("OPENED", null, EGenericType.DATE);

	@Test
	public void dateInTheConvertFormIsKept() {
		assertEquals("OPENED  =  CONVERT(datetime,'2020-01-31', 102)", new CompOneParam(OPENED, ComparisonOperator.EQUAL, false,
				SqlDialect.SQLSERVER.formatValue("2020-01-31")).toString(SqlDialect.SQLSERVER));
	}

	@Test
	public void textNamingConvertIsALiteral() {
		// a search text on the date field that is no date in the CONVERT form
		assertEquals("OPENED  =  'CONVERTED TO SCHOOL IN 1990'", new CompOneParam(OPENED, ComparisonOperator.EQUAL, false,
				"CONVERTED TO SCHOOL IN 1990").toString(SqlDialect.SQL92));
	}
}
