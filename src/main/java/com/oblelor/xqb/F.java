/*
 * Global holder of the signed-in user; null until a login sets it.
 */
package com.oblelor.xqb;

import com.oblelor.xqb.dao.domain.user.User;

public class F {
    public static User user;
}
