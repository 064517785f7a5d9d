/*
 * Holds numeric execution status codes alongside their display labels as static constants.
 */
package com.vu.au.execution.models.constants;

public class ExecutionStatusConstants {
	/**
	 * Each code from NEW to FAILED has a matching *_TEXT label below; the codes are not contiguous
	 * (STARTED is 3, COMPLETE is 10), so they cannot serve as array indices.
	 */
	public static final Integer NEW = 1;
	public static final Integer QUEUED = 2;
	public static final Integer STARTED = 3;
	public static final Integer COMPLETE = 10;
	public static final Integer FAILED_CALLBACK = 97;
	public static final Integer FAILED_RETRY = 98;
	public static final Integer FAILED = 99;
	public static final String NEW_TEXT = "New";
	public static final String QUEUED_TEXT = "Queued";
	public static final String STARTED_TEXT = "Started";
	public static final String COMPLETE_TEXT = "Complete";
	public static final String FAILED_CALLBACK_TEXT = "Failed Callback";
	public static final String FAILED_RETRY_TEXT = "Failed, Retry";
	public static final String FAILED_TEXT = "Failed";
	/**
	 * Has no numeric counterpart among the codes above.
	 */
	public static final String JOBRUNNER_RUNNING_TEXT = "Running";
}
