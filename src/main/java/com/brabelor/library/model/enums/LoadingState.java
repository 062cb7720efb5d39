package com.brabelor.library.model.enums;

/**
 * Three loading states as plain constants with no extra values.
 */
public enum LoadingState {
    FirstLoad, LoadFail, LoadSuccess
}
