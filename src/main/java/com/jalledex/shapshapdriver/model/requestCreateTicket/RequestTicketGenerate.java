/*
 * Support-ticket request that works two ways. Gson serializes it by its SerializedName keys, and
 * Android's Parcelable mechanism writes it into and rebuilds it from a Parcel. Parcelling goes
 * through writeToParcel, then CREATOR.createFromParcel, then the Parcel constructor, and the last
 * two must agree on field order.
 */
package com.jalledex.shapshapdriver.model.requestCreateTicket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestTicketGenerate implements Parcelable {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Starts null. A ticket built with the no-arg constructor sends no images key unless setImages
     * is called.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("industry_type")
    @Expose
    private String industryType;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("issue_type_id")
    @Expose
    private String issueTypeId;
    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * The JSON key is message, but the Java field is messageDescription. Only the SerializedName
     * value ties them together.
     */
    @SerializedName("message")
    @Expose
    private String messageDescription;
    @SerializedName("attachment")
    @Expose
    private String attachment;

    /**
     * Reads must follow exactly the order writeToParcel writes: userId, issueTypeId, subject,
     * images, messageDescription, attachment, industryType, journeyId. Changing either side alone shifts every value read
     * after the change.
     */
    protected RequestTicketGenerate(Parcel in) {
        userId = in.readString();
        issueTypeId = in.readString();
        subject = in.readString();
        // readList adds into the list it is given, so a fresh list has to exist before the call.
        images = new ArrayList<>();
        // Image's class loader lets readList rebuild elements whose class the default loader may
        // not find.
        in.readList(images, Image.class.getClassLoader());
        messageDescription = in.readString();
        attachment = in.readString();
        industryType = in.readString();
        journeyId = in.readString();
    }

    /**
     * Android looks up a public static field named exactly CREATOR to unparcel this type.
     * createFromParcel hands off to the Parcel constructor.
     */
    public static final Creator<RequestTicketGenerate> CREATOR = new Creator<RequestTicketGenerate>() {
        @Override
        public RequestTicketGenerate createFromParcel(Parcel in) {
            return new RequestTicketGenerate(in);
        }

        @Override
        public RequestTicketGenerate[] newArray(int size) {
            return new RequestTicketGenerate[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getIssueTypeId() {
        return issueTypeId;
    }

    public void setIssueTypeId(String issueTypeId) {
        this.issueTypeId = issueTypeId;
    }

    public String getSubject() {
        return subject;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    /**
     * Lets callers build a request through setters before it is serialized. Any field left unset
     * stays null.
     */
    public RequestTicketGenerate() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(issueTypeId);
        dest.writeString(subject);
        dest.writeList(images);
        dest.writeString(messageDescription);
        dest.writeString(attachment);
        dest.writeString(industryType);
        dest.writeString(journeyId);
    }
}
