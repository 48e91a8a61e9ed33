/*
 * Orders Voters entities for sorting, taking the key and direction from a mode string fixed in the
 * constructor: voter number or votingTime, each ascending or descending.
 */
package com.example.electionapplication.utilities;

import com.example.electionapplication.database.entities.Voters;

import java.util.Comparator;

public class VotersComparator implements Comparator<Voters> {

    public interface SortingType{
        String NUMERIC_ASC = "numeric_asc";
        String NUMERIC_DESC = "numeric_desc";
        String TIME_ASC = "time_asc";
        String TIME_DESC = "time_desc";
    }

    String sortingType;

    public VotersComparator(String sortingType) {
        this.sortingType = sortingType;
    }

    @Override
    public int compare(Voters v1, Voters v2) {
        // A null mode makes the string switch throw NullPointerException, and an unknown mode
        // returns 0 for every pair, so a stable sort leaves the order unchanged.
        switch (sortingType) {
            case SortingType.NUMERIC_ASC:
                return Long.compare(v1.number, v2.number);
            case SortingType.NUMERIC_DESC:
                return Long.compare(v2.number, v1.number);
            case SortingType.TIME_ASC:
                // Long.compare avoids the overflow that subtracting two long times could cause,
                // e.g. Long.MIN_VALUE minus 1.
                return Long.compare(v1.votingTime, v2.votingTime);
            case SortingType.TIME_DESC:
                return Long.compare(v2.votingTime, v1.votingTime);
        }
        return 0;
    }
}
