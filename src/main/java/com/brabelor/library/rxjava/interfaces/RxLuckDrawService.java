package com.brabelor.library.rxjava.interfaces;

/**
 * 抽奖接口: nothing in the app calls it yet.
 */
public interface RxLuckDrawService {
}
