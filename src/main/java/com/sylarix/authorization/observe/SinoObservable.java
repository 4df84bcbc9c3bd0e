/*
 * Keeps a list of observers with no duplicates and a changed flag. A subclass calls setChanged and
 * then notifySinoObservers, which notifies each observer once for each time the flag is set. This
 * object's lock guards the list and the flag, but observers are called outside that lock.
 */
package com.sylarix.authorization.observe;

import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Vector;

/**
 * 被观察者基类：登记观察者，数据变化时（先调用setChanged）通知所有观察者
 */
public class SinoObservable {

	private boolean changed = false;

	private Vector<SinoObserver> observers = new Vector<SinoObserver>();

	/**
	 * 添加观察者
	 */
	public synchronized void addSinoObserver(SinoObserver o) {
		// Null and already-registered observers are ignored, so Spring injection and manual adds
		// can overlap without an observer being notified twice.
		if (o != null && !observers.contains(o)) {
			observers.addElement(o);
		}
	}

	/**
	 * 删除观察者
	 */
	public synchronized void deleteSinoObserver(SinoObserver o) {
		observers.removeElement(o);
	}

	/**
	 * 由Spring注入观察者列表
	 */
	public void setSinoObservers(List<SinoObserver> list) {
		if (list != null) {
			for (SinoObserver o : list) {
				addSinoObserver(o);
			}
		}
	}

	protected synchronized void setChanged() {
		changed = true;
	}

	protected synchronized void clearChanged() {
		changed = false;
	}

	public synchronized boolean hasChanged() {
		return changed;
	}

	/**
	 * 通知所有观察者，msg为变化的数据，type为操作类型（insert、update、delete）
	 */
	public void notifySinoObservers(Object msg, Object type) throws AppException {
		Object[] arrLocal;
		synchronized (this) {
			if (!changed) {
				return;
			}
			// The snapshot is taken and the flag cleared under the lock, so observers run without
			// holding it. If one observer throws, the later ones are skipped and the flag stays
			// cleared.
			arrLocal = observers.toArray();
			clearChanged();
		}
		for (int i = 0; i < arrLocal.length; i++) {
			((SinoObserver) arrLocal[i]).update(this, msg, type);
		}
	}
}
