/*
 * Empty model class that declares no fields or methods.
 */
package com.jalledex.shapshapdriver.map.model;

public class LoginData {

}
