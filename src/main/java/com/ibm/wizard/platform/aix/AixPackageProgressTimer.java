package com.ibm.wizard.platform.aix;

import com.installshield.wizard.service.MutableOperationState;

/**
 * Class:		AixPackageProgressTimer.java
 * Description:	Update percent complete on a timer while a long operation runs.
 */
 
class AixPackageProgressTimer implements Runnable
{
	private static final String copyright = "(C) Copyright IBM Corporation 2000.";

	private MutableOperationState state;
	private boolean stop;
	private boolean thread_done;
	private int totalTime;
	private int approcTime;//approximate time of install
  	private static long SLEEPTIME = 250;
  	/**
  	 * With a 250 ms sleep this is 2 time units per tick, so run() advances approcTime by 2 about
  	 * every quarter second.
  	 */
  	private static long TIMEINCREMENT = ((SLEEPTIME*10)/1000);

	/**
	 * Method: AixPackageProgressTimer(MutableOperationState, int, int)
	 * Description: Constructor that sets & initializes all the fields.
	 */
	public AixPackageProgressTimer(MutableOperationState inState, int inTotalTime, int inApprocTime)
	{
		AixPlatformTools.aixDebugLog(4, "AixPackageProgressTimer Constructor()");

		state = inState;
		stop = false;
		thread_done = false;
		approcTime = inApprocTime;
		totalTime = inTotalTime;
		// A zero or negative total is replaced so the percent divisions below never divide by
		// zero.
		if (totalTime <= 0)
		{
			totalTime = 10;
		}
		
		// Integer division, so the result is already whole and Math.round changes nothing. A total
		// of 350 with an approximation of 0 seeds 0 percent.
		int seed = Math.round((approcTime * 100) / totalTime);
		
		//set initial approximation
		state.setPercentComplete(seed);
	}

	/**
	 * Method: done()
	 * Description: Set to 95% when done.
	 */
	public void done()
	{
		// wait up to five sleep intervals for the thread to be done
		int index = 0;
		// Setting stop first lets run() leave its loop after its current sleep. The wait below is
		// capped at five intervals, so done() returns even if the thread is still running.
		stop = true;
		while (!thread_done && index++ < 5)
		{
			try
			{
				Thread.sleep(SLEEPTIME);
			}
			catch (InterruptedException e)
			{
			}
		}
		 
		AixPlatformTools.aixDebugLog(4, "  - done: "+approcTime+" of: "+totalTime);
		AixPlatformTools.aixDebugLog(4, "  - do: "+(totalTime - approcTime));
		// The value is fixed at 95 no matter how far run() got, leaving the last part of the bar
		// to later install steps.
		state.setPercentComplete(95);
		AixPlatformTools.aixDebugLog(4, "  (done)- PercentComplete: "+ state.getProgress().getPercentComplete());
		AixPlatformTools.aixDebugLog(4, "  (done)- currentProgress: "+approcTime);
		AixPlatformTools.aixDebugLog(4, "  (done)- TotalTime: "+totalTime);
	}

	/**
	 * Method: run()
	 * Description: Increase percent complete based on the length of the install.
	 */
	public void run()
	{
		// The loop ends when stop is set or the estimate reaches the total, so the percent passed
		// to the state never goes above 100.
		while( !stop && approcTime < totalTime)
		{
			try
			{
				Thread.sleep(SLEEPTIME);
			}
			catch (InterruptedException e)
			{
			}

			approcTime += (int)TIMEINCREMENT;
			int temp = Math.round((approcTime * 100) / totalTime);

			state.setPercentComplete(temp);	
		}
		thread_done = true;
	}
}
