/*
 * Static license gate for user management. checkLicense validates the installed license against
 * the user-management product level. Any failure becomes an UncheckedException with the
 * UM_NO_LICENSE code, which is logged before it is thrown.
 */
package com.tormerel.core.authorization.usermgmt;

import com.tormerel.core.authorization.license.LicenseChecker;
import com.tormerel.core.authorization.license.LicenseValidator;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public class UmModule {

    private UmModule() {
    }

    public static void checkLicense() {
        try {
            new LicenseValidator(LicenseChecker.getLicense()).check(Product_Level_List.USER_MANAGEMENT);
        } catch (Exception e) {
            UncheckedException ex = new UncheckedException("User Management not allowed", e,
              CLIENT_ERROR_CODE.UM_NO_LICENSE);
            ex.log();
            throw ex;
        }
    }
}
