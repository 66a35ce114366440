/*
 * Holds the "lists" array of LeaderBoardList entries; the list stays null when the key is absent,
 * so callers must check for null before iterating.
 */
package com.jalledex.shapshapdriver.model.respLeaderBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

    @SerializedName("lists")
    @Expose
    private List<LeaderBoardList> lists = null;

    public List<LeaderBoardList> getLists() {
        return lists;
    }

    public void setLists(List<LeaderBoardList> lists) {
        this.lists = lists;
    }

}
