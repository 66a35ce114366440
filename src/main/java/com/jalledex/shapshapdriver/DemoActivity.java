/*
 * Empty class with no fields or methods.
 */
package com.jalledex.shapshapdriver;

public class DemoActivity {
}
