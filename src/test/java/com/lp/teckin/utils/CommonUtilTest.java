/*
 * Checks CommonUtil.checkEmail against addresses that must pass, with dots, a plus and a
 * subdomain, and against strings that must fail. The failing cases are null, empty, no name, no
 * domain, no top-level part, a one-letter top-level part, a space and a doubled @.
 */
package com.lp.teckin.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The email check that sign-in, sign-up, forgot password and the email-bind screen make before
 * they send anything.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void anEmailNeedsANameAnAtAndADomainWithATopLevelPart() {
        assertTrue(CommonUtil.checkEmail("ada@example.com"));
        assertTrue(CommonUtil.checkEmail("ada.lovelace+home@mail.example.co"));
        // Null gives false rather than an exception.
        assertFalse(CommonUtil.checkEmail(null));
        assertFalse(CommonUtil.checkEmail(""));
        assertFalse(CommonUtil.checkEmail("ada@"));
        assertFalse(CommonUtil.checkEmail("@example.com"));
        assertFalse(CommonUtil.checkEmail("ada@example"));
        // A top-level part of one letter is rejected.
        assertFalse(CommonUtil.checkEmail("ada@example.c"));
        assertFalse(CommonUtil.checkEmail("ada lovelace@example.com"));
        assertFalse(CommonUtil.checkEmail("ada@@example.com"));
    }
}
