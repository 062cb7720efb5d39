/*
 * Declares the WaitPerson model type, which has no fields or methods.
 */
package com.brabelor.library.rxjava.model;

public class WaitPerson {
}
