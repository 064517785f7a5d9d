package com.vu.au.helpers.exceptions;

/**
 * Thrown, unchecked, when a DAO refuses an operation.
 */
public class InvalidDaoOperation extends RuntimeException {
	public InvalidDaoOperation(String message) {
		super(message);
	}
}
