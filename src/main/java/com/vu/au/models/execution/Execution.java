/*
 * Maps an execution row with two views of one status column. statusid holds the raw id and is the
 * field that gets written. executionStatus reads the same column as an ExecutionStatus entity.
 * instanceTimestamp and lockInstanceName are the lock columns that the claim tests set and age.
 */
package com.vu.au.models.execution;

import com.vu.au.models.workorder.WorkOrder;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A run of a work order, claimed by one host at a time through its lock columns.
 */
@Entity
public class Execution {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer executionId;
	private Integer statusid;
	/**
	 * Insertable and updatable are false because statusid already writes this column; the loaded
	 * object here follows the value read from the row, not later changes to statusid.
	 */
	@ManyToOne
	@JoinColumn(name = "statusid", insertable = false, updatable = false)
	private ExecutionStatus executionStatus;
	@ManyToOne
	@JoinColumn(name = "workOrderId")
	private WorkOrder workOrder;
	private String executionType;
	/**
	 * The claim tests set this one minute in the past to make a row due.
	 */
	private Timestamp nextCheckdate;
	private Timestamp instanceTimestamp;
	private String lockInstanceName;

	public Integer getExecutionId() {
		return executionId;
	}

	public ExecutionStatus getExecutionStatus() {
		return executionStatus;
	}

	public WorkOrder getWorkOrder() {
		return workOrder;
	}

	public void setInstanceTimestamp(Timestamp instanceTimestamp) {
		this.instanceTimestamp = instanceTimestamp;
	}

	public void setLockInstanceName(String lockInstanceName) {
		this.lockInstanceName = lockInstanceName;
	}
}
