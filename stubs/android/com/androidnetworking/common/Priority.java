// Stand-in for Fast Android Networking (com.androidnetworking.common.Priority): the real library
// cannot be had or run here. Written from how the app's code uses it.
package com.androidnetworking.common;

/**
 * How urgent a request is. The stand-in keeps it with the request but sends all requests alike.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH
}
