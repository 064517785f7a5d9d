/*
 * Maps a work order history row whose lock columns have setters but no getters.
 * VwIntelliVuAlarmCheck and VwIntelliVuAlarmClear each map one of the notice columns, together
 * with lockInstanceName, under the same workOrderHistoryId key.
 */
package com.vu.au.models.workorder;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A history row of a work order, claimed for sending and clearing its alarm notice.
 */
@Entity
public class WorkOrderHistory {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer workOrderHistoryId;
	private Timestamp lockNoticeSent;
	private Timestamp lockNoticeClear;
	private String lockInstanceName;

	public Integer getWorkOrderHistoryId() {
		return workOrderHistoryId;
	}

	public void setLockNoticeSent(Timestamp lockNoticeSent) {
		this.lockNoticeSent = lockNoticeSent;
	}

	public void setLockNoticeClear(Timestamp lockNoticeClear) {
		this.lockNoticeClear = lockNoticeClear;
	}

	public void setLockInstanceName(String lockInstanceName) {
		this.lockInstanceName = lockInstanceName;
	}
}
