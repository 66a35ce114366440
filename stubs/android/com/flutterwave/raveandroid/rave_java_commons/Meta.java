// Stand-in for the Rave (Flutterwave) Android SDK (com.flutterwave.raveandroid.rave_java_commons.Meta):
// the real library cannot be had or run here. Written from how the app's code uses it.
package com.flutterwave.raveandroid.rave_java_commons;

/**
 * One name/value pair of metadata for a payment.
 */
public class Meta {

    private final String metaname;
    private final String metavalue;

    public Meta(String metaname, String metavalue) {
        this.metaname = metaname;
        this.metavalue = metavalue;
    }

    @Override
    public String toString() {
        return metaname + "=" + metavalue;
    }
}
