package com.brabelor.library.rxjava.interfaces;

/**
 * 抽奖接口
 */
public interface RxLuckDrawService {
}
