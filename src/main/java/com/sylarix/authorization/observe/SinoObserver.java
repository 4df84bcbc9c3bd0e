/*
 * Callback that a SinoObservable invokes with a message object and a change type.
 */
package com.sylarix.authorization.observe;

import com.sylarix.util.exception.AppException;

/**
 * 主要用于放浏览的中的操作，一般用于和其他模块观察者，用于实现事件驱动的一个基类
 * 集成该类可以实现推动不同类与类之间的关系
 *
 */
public interface   SinoObserver {
    void update(SinoObservable o,Object msg,Object type)
    		throws AppException;;
}
