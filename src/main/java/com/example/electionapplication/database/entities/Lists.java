/*
 * Room entity for the lists table, holding vote counts per list and a link to an election room
 * through rElectionRoom. Only countPreferentialVotes is observable through data binding: its
 * setter notifies BR.countPreferentialVotes, while countVotes and the other public fields change
 * without notifying bound views.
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

@Entity(tableName = "lists")
public class Lists extends BaseObservable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    public long id;

    public long serverId;

    public String name;
    public int countVotes;
    public int countPreferentialVotes;
    public long rElectionRoom;

    @Bindable
    public int getCountPreferentialVotes() {
        return countPreferentialVotes;
    }
    public void setCountPreferentialVotes(int value) {
        this.countPreferentialVotes = value;
        notifyPropertyChanged(BR.countPreferentialVotes);
    }


    @Override
    public String toString(){
        // Writes every stored field to JSON; a null name leaves out the name key.
        JSONObject listJsonObject = new JSONObject();

        try {
            listJsonObject.put("id",id);
            listJsonObject.put("serverId",serverId);
            listJsonObject.put("name",name);
            listJsonObject.put("countVotes",countVotes);
            listJsonObject.put("countPreferentialVotes",countPreferentialVotes);
            listJsonObject.put("rElectionRoom",rElectionRoom);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listJsonObject.toString();
    }
}
