package com.jalledex.shapshapdriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the expense type list endpoint: a status flag, a message and the expense types.
 */
public class ResponseExpanseType {
    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent.
     */
    @SerializedName("response")
    @Expose
    private List<ExpenseType> response;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ExpenseType> getResponse() {
        return response;
    }

    /**
     * One expense type: its id and the name shown in the type picker.
     */
    public static class ExpenseType {
        @SerializedName("expenses_type_id")
        @Expose
        private String expensesTypeId;
        @SerializedName("expenses_name")
        @Expose
        private String expensesName;

        public String getExpensesTypeId() {
            return expensesTypeId;
        }

        public String getExpensesName() {
            return expensesName;
        }
    }
}
