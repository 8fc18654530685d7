/*
 * Declares an empty class with no fields or methods.
 */
package com.belvolio.login.event;

public class UnusedModel {
}
