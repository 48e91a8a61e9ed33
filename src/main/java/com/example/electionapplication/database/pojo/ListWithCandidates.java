/*
 * Pairs one list with its candidates and renders the pair as a JSON object text with the keys list
 * and candidates.
 */
package com.example.electionapplication.database.pojo;

import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.Lists;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListWithCandidates
{
    public Lists list;
    public List<Candidates> candidates;

    @Override
    public String toString()
    {
        // Both values are stored as strings, so list and candidates appear escaped inside the JSON
        // text rather than as nested objects; a null list or candidates throws
        // NullPointerException, which is not caught.
        JSONObject listWithCandidatesJsonObject = new JSONObject();
        try
        {
            listWithCandidatesJsonObject.put("list", list.toString());
            listWithCandidatesJsonObject.put("candidates", candidates.toString());
        }
        catch (JSONException e)
        {
            // A put failure is only printed, and the keys already added are still returned.
            e.printStackTrace();
        }

        return listWithCandidatesJsonObject.toString();
    }
}
