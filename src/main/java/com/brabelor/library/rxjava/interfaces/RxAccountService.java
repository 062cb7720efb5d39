package com.brabelor.library.rxjava.interfaces;

/**
 * 账户接口
 */
public interface RxAccountService {
}
