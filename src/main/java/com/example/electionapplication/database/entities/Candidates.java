package com.example.electionapplication.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "candidates")
public class Candidates {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    public long id;

    public long serverId;

    public String name;
    public String type;
    public int countVotes;
    public int belongElectionRoom;
    public long rList;
    public String codeGeo = "";
    public int order;

    /**
     * type, codeGeo and order are not written. A null name makes JSONObject.put drop the key
     * instead of storing null.
     */
    @Override
    public String toString(){
        JSONObject candidateJsonObject = new JSONObject();

        try {
            candidateJsonObject.put("id",id);
            candidateJsonObject.put("serverId",serverId);
            candidateJsonObject.put("name",name);
            candidateJsonObject.put("countVotes",countVotes);
            candidateJsonObject.put("rList",rList);
            candidateJsonObject.put("belongElectionRoom",belongElectionRoom);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return candidateJsonObject.toString();
    }
}
