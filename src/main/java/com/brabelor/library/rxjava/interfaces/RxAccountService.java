package com.brabelor.library.rxjava.interfaces;

/**
 * 账户接口: nothing in the app calls it yet.
 */
public interface RxAccountService {
}
