/*
 * Hands each newly created worker a thread factory, either the shared default or one passed in.
 */
package com.walletconnect;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler
{
	public static final NamedThreadFactory DEFAULT_FACTORY;
    public final ThreadFactory threadFactory;
	
	static
	{
		// Falls back to normal priority when the property is absent or unparsable, then clamps to
		// 1..10, so 15 becomes 10 and 0 becomes 1.
		int priority = Math.max(1, Math.min(10, 
			Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));
		
		DEFAULT_FACTORY = new NamedThreadFactory("RxNewThreadScheduler", priority);
			
	}
	
    public NewThreadScheduler()
	{
    	this.threadFactory = DEFAULT_FACTORY;
    	
	}
	
	@Override
	public Scheduler.Worker createWorker()
	{
		return new NewThreadWorker(threadFactory);
	}
	
	public NewThreadScheduler(ThreadFactory threadFactory)
	{
		this.threadFactory  = threadFactory;
	}

}
