/*
 * Holds a registration reply: a success flag, a user id and a message, each exposed through a
 * read-only getter.
 */
package com.jalledex.shapshapdriver.auth.model;

public class RegisterResponse {
    private boolean result;
    private String user_id;
    private String message;

    public String getMessage() {
        return message;
    }
    public boolean isResult() {
        return result;
    }

    public String getUser_id() {
        return user_id;
    }
}
