package com.jalledex.shapshapdriver.model.requestCreateTicket;

import java.io.Serializable;

/**
 * One image attached to a help desk ticket. Serializable so that the ticket request, a Parcelable,
 * can write its image list to a Parcel. The app sets none of its fields.
 */
public class Image implements Serializable {
}
