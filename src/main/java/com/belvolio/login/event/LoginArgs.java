/*
 * Declares a type built from a boolean and a string, with no fields.
 */
package com.belvolio.login.event;

public class LoginArgs {

    public LoginArgs(boolean formatVerified, String str) {

    }
}
