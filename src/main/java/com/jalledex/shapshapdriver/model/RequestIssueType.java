package com.jalledex.shapshapdriver.model;

/**
 * Request body for the help desk issue type list. The app sets none of its fields, so it is sent as
 * an empty object.
 */
public class RequestIssueType {
}
