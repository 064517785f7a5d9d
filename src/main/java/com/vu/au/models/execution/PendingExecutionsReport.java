/*
 * Holds one group of the pending-executions listing as a plain bean with no @Entity. Because JPA
 * does not map it, it is filled only through its setters. ClaimExample prints its status id, type,
 * count, and earliest and latest creation dates.
 */
package com.vu.au.models.execution;

import java.util.Date;

/**
 * Pending executions of one status and execution type.
 */
public class PendingExecutionsReport {
	private Integer executionStatusId;
	private String executionType;
	private Date minDateCreated;
	private Date maxDateCreated;
	/**
	 * A primitive long, so an unset count reads as 0, never null.
	 */
	private long totalCount;

	public Integer getExecutionStatusId() {
		return executionStatusId;
	}

	public void setExecutionStatusId(Integer executionStatusId) {
		this.executionStatusId = executionStatusId;
	}

	public String getExecutionType() {
		return executionType;
	}

	public void setExecutionType(String executionType) {
		this.executionType = executionType;
	}

	public Date getMinDateCreated() {
		return minDateCreated;
	}

	public void setMinDateCreated(Date minDateCreated) {
		this.minDateCreated = minDateCreated;
	}

	public Date getMaxDateCreated() {
		return maxDateCreated;
	}

	public void setMaxDateCreated(Date maxDateCreated) {
		this.maxDateCreated = maxDateCreated;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
}
