/*
 * Guards a feature behind a product license: require returns quietly when the wrapped LicenseFile
 * licenses the product, and otherwise throws an UncheckedException carrying
 * LICENSE_PRODUCT_LEVEL_NOT_ALLOWED and the product value.
 */
package com.tormerel.core.authorization.license;

import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import org.apache.commons.lang3.Validate;

public class LicenseChecker {
	private LicenseFile license;

	public LicenseChecker(LicenseFile license) {
		this.license = license;
	}

	public void require(Product_Level_List product) {
		Validate.notNull(this.license, "License file must not be null!");
		if (!license.isLicensed(product)) {
			throw new UncheckedException("No valid license to use " + product,
					null, CLIENT_ERROR_CODE.LICENSE_PRODUCT_LEVEL_NOT_ALLOWED, product.value());
		}
	}
}
