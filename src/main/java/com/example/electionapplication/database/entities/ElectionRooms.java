package com.example.electionapplication.database.entities;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "electionRooms")
public class ElectionRooms extends BaseObservable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String name;
    public int number;
    public String passCode;
    public int whitePapersMayor;
    public int canceledPapersMayor;

    public int whitePapers;
    public int canceledPapers;
    public int sortingFinished;
    public int sortingFinishedMayor;

    public int maxElectors;
    public int overallVoters;
    public int countVoters;
    public int votingFinished;
    public int isOfficialRecord;
    /**
     * Neither accessToken nor lastUpdate goes into toString, though passCode does.
     */
    public String accessToken;
    public long lastUpdate;
    public int showCandidates = 0;
    public String codeGeo = "";

    @Bindable
    public int getCountVoters() {
        return countVoters;
    }

    // the arguments of notifyPropertyChanged are data binding property ids
    public void setCountVoters(int value) {
        this.countVoters = value;
        // The ids must match the generated binding ids for each getter; a wrong number refreshes a
        // different property or none.
        notifyPropertyChanged(5);
    }

    @Bindable
    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long value) {
        this.lastUpdate = value;
        notifyPropertyChanged(10);
    }

    @Bindable
    public int getShowCandidates() {
        return showCandidates;
    }

    public void setShowCandidates(int value) {
        this.showCandidates = value;
        notifyPropertyChanged(15);
    }

    @Bindable
    public int getIsOfficialRecord() {
        return isOfficialRecord;
    }

    public void setIsOfficialRecord(int value) {
        this.isOfficialRecord = value;
        notifyPropertyChanged(9);
    }

    @Bindable
    public int getWhitePapers() {
        return whitePapers;
    }

    public void setWhitePapers(int value) {
        this.whitePapers = value;
        notifyPropertyChanged(19);
    }

    @Bindable
    public int getWhitePapersMayor() {
        return whitePapersMayor;
    }

    public void setWhitePapersMayor(int value) {
        this.whitePapersMayor = value;
        notifyPropertyChanged(20);
    }

    @Bindable
    public int getCanceledPapersMayor() {
        return canceledPapersMayor;
    }

    public void setCanceledPapersMayor(int value) {
        this.canceledPapersMayor = value;
        notifyPropertyChanged(2);
    }

    @Bindable
    public int getCanceledPapers() {
        return canceledPapers;
    }

    public void setCanceledPapers(int value) {
        this.canceledPapers = value;
        notifyPropertyChanged(1);
    }

    @Bindable
    public int getOverallVoters() {
        return overallVoters;
    }

    public void setOverallVoters(int value) {
        this.overallVoters = value;
        notifyPropertyChanged(13);
    }

    @Bindable
    public int getVotingFinished() {
        return votingFinished;
    }

    public void setVotingFinished(int value) {
        this.votingFinished = value;
        notifyPropertyChanged(18);
    }

    @Bindable
    public int getSortingFinished() {
        return sortingFinished;
    }

    public void setSortingFinished(int value) {
        this.sortingFinished = value;
        notifyPropertyChanged(16);
    }

    @Bindable
    public int getSortingFinishedMayor() {
        return sortingFinishedMayor;
    }

    /**
     * The name breaks the getter pattern, but it still notifies the sortingFinishedMayor id.
     */
    public void setSortingMayorFinished(int value) {
        this.sortingFinishedMayor = value;
        notifyPropertyChanged(17);
    }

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
