/*
 * Converts the parameter list of an external app entry into keyset configuration. For each
 * parameter it checks the model for a column with that id. It then creates a result field that
 * selects that column and a key that references the field under the parameter's name. If any
 * parameter refers to an unknown column, the whole conversion yields null.
 */
package com.tormerel.functions.impl.result2;

import com.tormerel.comm.beans.wocomm_cs.Resultset_Extapp_Parameter;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.KEYSET_SEPARATED_Config;
import com.tormerel.core.config.project.KEY_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.externalapp.KeysetSeparatedValues;

import java.util.ArrayList;
import java.util.List;

public class ExternalAppParameters extends KeysetSeparatedValues {

	public static ExternalAppParameters fromParameters(List<Resultset_Extapp_Parameter> parameters,
		ResultSetModel model) {
		KEYSET_SEPARATED_Config ksConfig = new KEYSET_SEPARATED_Config();
		List<RESULTFIELD_Config> resultFields = new ArrayList<>();

		// An empty parameter list still yields a non-null instance, just with no keys.
		for (Resultset_Extapp_Parameter param : parameters) {
			if (model.getColumn(param.getId()) != null) {
				RESULTFIELD_Config field = new RESULTFIELD_Config();
				field.setSelfield(param.getId());

				KEY_Config key = new KEY_Config();
				key.setRef_Resultfield(field);

				// The parameter name falls back to the id; for example, id "ORD_NO" with an empty
				// name is sent as parameter "ORD_NO".
				if (!Objects.isVoid(param.getName())) {
					key.setParametername(param.getName());
				} else {
					key.setParametername(param.getId());
				}

				resultFields.add(field);
				ksConfig.getKEIES().add(key);
			} else {
				ThrowableUtil.logWarning(Logs.CLIENT,
					"ignoring external application defined in a create result call because a field specified in the external app has not been defined "
						+ "in the resultset (field: "
						+ param.getId() + ")",
					null);
				// Returning on the first unknown field means no partial parameter set is ever
				// produced; ExternalAppLink.create then logs and drops the app.
				return null;
			}
		}

		return new ExternalAppParameters(ksConfig, resultFields);
	}

	private ExternalAppParameters(KEYSET_SEPARATED_Config ksConfig, List<RESULTFIELD_Config> extField) {
		super(ksConfig);
	}
}
