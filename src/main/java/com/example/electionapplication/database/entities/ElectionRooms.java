/*
 * Room entity for the electionRooms table that also extends BaseObservable, so views bound through
 * data binding can watch some of its counters. Each observable property pairs a @Bindable getter
 * with a setter that stores the value and then calls notifyPropertyChanged with the matching BR
 * id. Writing the public fields directly changes the value without notifying bound views, so
 * UI-facing updates must go through the setters. toString builds a JSON snapshot of most fields.
 */
package com.example.electionapplication.database.entities;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.example.electionapplication.BR;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "electionRooms")
public class ElectionRooms extends BaseObservable {

    /**
     * With autoGenerate, an id left at 0 lets Room assign the next key on insert.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String name;
    public int number;
    public String passCode;
    /**
     * The counts with a Mayor suffix are stored separately from their unsuffixed counterparts, and
     * each has its own getter and setter.
     */
    public int whitePapersMayor;
    public int canceledPapersMayor;

    public int whitePapers;
    public int canceledPapers;
    /**
     * These flags are stored as int values; only their setters notify bound views.
     */
    public int sortingFinished;
    public int sortingFinishedMayor;

    /**
     * maxElectors has no observable accessor, so changes to it never refresh bound views.
     */
    public int maxElectors;
    public int overallVoters;
    public int countVoters;
    public int votingFinished;
    public int isOfficialRecord;
    public String accessToken;
    public long lastUpdate;
    /**
     * Defaults of 0 and an empty codeGeo mean a newly built room starts with these values set
     * rather than null.
     */
    public int showCandidates = 0;
    public String codeGeo = "";

    @Bindable
    public int getCountVoters() {
        return countVoters;
    }

    public void setCountVoters(int value) {
        this.countVoters = value;
        notifyPropertyChanged(BR.countVoters);
    }

    @Bindable
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Follows the same assign-then-notify order as every setter below, each with its own BR id.
     */
    public void setLastUpdate(long value) {
        this.lastUpdate = value;
        notifyPropertyChanged(BR.lastUpdate);
    }

    @Bindable
    public int getShowCandidates() {
        return showCandidates;
    }

    public void setShowCandidates(int value) {
        this.showCandidates = value;
        notifyPropertyChanged(BR.showCandidates);
    }

    @Bindable
    public int getIsOfficialRecord() {
        return isOfficialRecord;
    }

    public void setIsOfficialRecord(int value) {
        this.isOfficialRecord = value;
        notifyPropertyChanged(BR.isOfficialRecord);
    }

    @Bindable
    public int getWhitePapers() {
        return whitePapers;
    }

    public void setWhitePapers(int value) {
        this.whitePapers = value;
        notifyPropertyChanged(BR.whitePapers);
    }

    @Bindable
    public int getWhitePapersMayor() {
        return whitePapersMayor;
    }

    public void setWhitePapersMayor(int value) {
        this.whitePapersMayor = value;
        notifyPropertyChanged(BR.whitePapersMayor);
    }

    @Bindable
    public int getCanceledPapersMayor() {
        return canceledPapersMayor;
    }

    public void setCanceledPapersMayor(int value) {
        this.canceledPapersMayor = value;
        notifyPropertyChanged(BR.canceledPapersMayor);
    }

    @Bindable
    public int getCanceledPapers() {
        return canceledPapers;
    }

    public void setCanceledPapers(int value) {
        this.canceledPapers = value;
        notifyPropertyChanged(BR.canceledPapers);
    }

    @Bindable
    public int getOverallVoters() {
        return overallVoters;
    }

    public void setOverallVoters(int value) {
        this.overallVoters = value;
        notifyPropertyChanged(BR.overallVoters);
    }

    @Bindable
    public int getVotingFinished() {
        return votingFinished;
    }

    public void setVotingFinished(int value) {
        this.votingFinished = value;
        notifyPropertyChanged(BR.votingFinished);
    }

    @Bindable
    public int getSortingFinished() {
        return sortingFinished;
    }

    public void setSortingFinished(int value) {
        this.sortingFinished = value;
        notifyPropertyChanged(BR.sortingFinished);
    }

    @Bindable
    public int getSortingFinishedMayor() {
        return sortingFinishedMayor;
    }

    public void setSortingFinishedMayor(int value) {
        this.sortingFinishedMayor = value;
        notifyPropertyChanged(BR.sortingFinishedMayor);
    }

    /**
     * accessToken, lastUpdate, isOfficialRecord, showCandidates and codeGeo are left out of the
     * JSON. A null name or passCode drops its key instead of storing null.
     */
    @Override
    public String toString(){
        JSONObject electionRoomJsonObject = new JSONObject();

        try {
            electionRoomJsonObject.put("id",id);
            electionRoomJsonObject.put("name",name);
            electionRoomJsonObject.put("number",number);
            electionRoomJsonObject.put("passCode",passCode);
            electionRoomJsonObject.put("whitePapers",whitePapers);
            electionRoomJsonObject.put("whitePapersMayor",whitePapersMayor);
            electionRoomJsonObject.put("canceledPapers",canceledPapers);
            electionRoomJsonObject.put("canceledPapersMayor",canceledPapersMayor);
            electionRoomJsonObject.put("maxElectors",maxElectors);
            electionRoomJsonObject.put("overallVoters",overallVoters);
            electionRoomJsonObject.put("countVoters",countVoters);
            electionRoomJsonObject.put("votingFinished",votingFinished);
            electionRoomJsonObject.put("sortingFinished",sortingFinished);
            electionRoomJsonObject.put("sortingFinishedMayor",sortingFinishedMayor);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return electionRoomJsonObject.toString();
    }


}
