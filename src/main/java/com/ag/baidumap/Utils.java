/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.ag.baidumap;

public class Utils {
}
