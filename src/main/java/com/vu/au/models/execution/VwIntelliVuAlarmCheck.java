package com.vu.au.models.execution;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A work order history row whose alarm notice is to be sent.
 */
@Entity
public class VwIntelliVuAlarmCheck {
	@Id
	private Integer workOrderHistoryId;
	private Timestamp lockNoticeSent;
	private String lockInstanceName;

	public Integer getWorkOrderHistoryId() {
		return workOrderHistoryId;
	}
}
