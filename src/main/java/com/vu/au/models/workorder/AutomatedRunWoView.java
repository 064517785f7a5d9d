package com.vu.au.models.workorder;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A work order ready for an automated run.
 */
@Entity
public class AutomatedRunWoView {
	@Id
	private Integer workOrderId;
}
