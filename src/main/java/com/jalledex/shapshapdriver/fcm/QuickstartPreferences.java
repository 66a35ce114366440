/*
 * Shared string keys: a local broadcast action and a boolean preference flag, both written by
 * RegistrationIntentService.
 */
package com.jalledex.shapshapdriver.fcm;

public class QuickstartPreferences
{
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
