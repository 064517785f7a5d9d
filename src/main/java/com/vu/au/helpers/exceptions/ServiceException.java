package com.vu.au.helpers.exceptions;

/**
 * A checked failure of a service or DAO call.
 */
public class ServiceException extends Exception {
}
