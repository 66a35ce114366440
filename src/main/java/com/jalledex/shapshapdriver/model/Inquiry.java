package com.jalledex.shapshapdriver.model;

/**
 * One inquiry or report of the driver: its id, a numeric type code that the list turns into a
 * label, the subject and the note.
 */
public class Inquiry {
    private int inquiryId;
    private int inquiryType;
    private String subject;
    private String note;

    public int getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(int inquiryId) {
        this.inquiryId = inquiryId;
    }

    public int getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
