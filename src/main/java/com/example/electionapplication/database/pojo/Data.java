/*
 * Bundles one election room with its voters and its lists, each list paired with its candidates.
 */
package com.example.electionapplication.database.pojo;

import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.entities.Voters;

public class Data
{
    public ElectionRooms electionRoom;

    public Voters[] voters;

    public ListWithCandidates[] listsWithCandidates;
}
