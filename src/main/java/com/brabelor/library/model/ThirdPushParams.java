/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.brabelor.library.model;

public class ThirdPushParams {
}
