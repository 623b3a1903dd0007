/*
 * Runs step() repeatedly on its own thread until stopped or until an exception escapes. start()
 * launches a new thread only while a stop is pending, and the loop runs only while the thread
 * field still points at the running thread, so stop() followed by start() makes the old loop exit.
 * On exit a thread clears the shared fields only if it is still the current one, then passes the
 * first recorded error to onStop and clears it.
 */
package app.thread;

import timber.log.Timber;

public abstract class WorkerThread implements Runnable {
	public volatile Thread thread = null;
	public volatile String name = "";
	public volatile boolean stopRequested = false;
	public volatile boolean stopped = true;
	public volatile Exception error = null;
	public volatile long iterations = 0L;
	
	public abstract void step() throws InterruptedException;
	public abstract void onStop(Exception error);
	/**
	 * Initialize a default WorkerThread with the simple class name.
	 */
	public WorkerThread() {
		// Starting with stopRequested true is what lets the first start() call proceed.
		this.stopRequested = true;
		this.name = this.getClass().getSimpleName();
	}
	public WorkerThread(String name) {
		this.stopRequested = true;
		this.name = name;
	}
	
	public synchronized void start() {
		if (this.stopRequested == true) {
			String name = this.name;
			this.thread = new Thread(this, name);
			this.stopRequested = false;
			this.iterations = 0L;
			this.thread.start();
			Timber.d(name + " is starting");
		}
	}
	
	public void onStart() {}
	
	@Override
	public final void run() {
		try {
			this.stopped = false;
			onStart();
			while (!this.stopRequested && this.thread == Thread.currentThread()) {
				step();
				this.iterations++;
			}
		} catch (Exception e) {
			// Keeps an error already set by fail() rather than the interrupt-caused exception.
			if (this.error == null) {
				this.error = e;
			}
		} finally {
			synchronized (this) {
				if (this.thread == Thread.currentThread()) {
					this.stopRequested = true;
					this.thread = null;
				}
			}
			this.stopped = true;
			onStop(this.error);
			this.error = null;
			Timber.d(this.name + " is shutting down");
		}
	}
	
	public synchronized void stop() {
		Thread thread = this.thread; // get local copy of thread
		if ((thread != null) && (this.stopRequested == false)) {
			this.stopRequested = true;
			thread.interrupt();
			this.thread = null;
		}
	}
	
	public synchronized void fail(Exception error) {
		this.error = error;
		
		this.stop();
	}
}
