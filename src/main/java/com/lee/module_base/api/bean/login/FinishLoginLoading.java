/*
 * Declares an empty class with no fields or methods, so its instances can be told apart only by
 * their type.
 */
package com.lee.module_base.api.bean.login;

public class FinishLoginLoading {
}
