package com.brabelor.library.model.common;

/**
 * Declares a class with no fields or methods, so an instance carries no data.
 */
public class PendingCountRes {
}
