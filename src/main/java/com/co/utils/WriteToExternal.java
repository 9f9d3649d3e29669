/*
 * A Runnable that drains String entries from a shared ArrayBlockingQueue into logStr, keeping only
 * the latest, and loops only while isRunning is true.
 */
package com.co.utils;

import java.util.concurrent.ArrayBlockingQueue;

public class WriteToExternal implements Runnable{
	
	protected ArrayBlockingQueue bq; 
	protected String logStr = null;
	private boolean isRunning = false;

	public WriteToExternal(ArrayBlockingQueue queue) {
		bq = queue;
	}

	@Override
	public void run() {

		while (isRunning) {
			
			try {
				// take() blocks until an element arrives; non-String elements throw
				// ClassCastException.
				logStr = (String) bq.take();
			} 
			catch (InterruptedException e) {
				// The interrupt is only printed, and the loop then re-checks isRunning.
				e.printStackTrace();
			}
			
		}

	}


}
