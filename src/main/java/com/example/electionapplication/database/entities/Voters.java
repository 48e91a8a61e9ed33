/*
 * Room entity for the voters table, one row per voter in an election room, with the state encoded
 * as one of the int constants declared here. Two fields map to snake_case column names, and SQL
 * strings that refer to these columns must use those names.
 */
package com.example.electionapplication.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "voters")
public class Voters {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public long number;
    public String name;

    public int state;
    @ColumnInfo(name = "voting_time")
    public long votingTime;

    @ColumnInfo(name = "r_electionRoom")
    public long rElectionRoom;

    //default = 0, sent and voted = 1, not sent and not voted = 2, not sent and voted = 3
    public static final int DEFAULT = 0;
    public static final int SENT_VOTED = 1;
    public static final int NOT_SENT_NOT_VOTED = 2;
    public static final int NOT_SENT_VOTED = 3;

    @Override
    public String toString(){
        // name is not part of the JSON, and state is written as its raw int code.
        JSONObject voterJsonObject = new JSONObject();

        try {
            voterJsonObject.put("id",id);
            voterJsonObject.put("number",number);
            voterJsonObject.put("state",state);
            voterJsonObject.put("votingTime",votingTime);
            voterJsonObject.put("rElectionRoom",rElectionRoom);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return voterJsonObject.toString();
    }
}
