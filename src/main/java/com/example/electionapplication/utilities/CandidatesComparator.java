/*
 * Orders Candidates entities for sorting, taking the key and direction from a mode string fixed in
 * the constructor: serverId ascending or descending, or name ascending or descending.
 */
package com.example.electionapplication.utilities;

import com.example.electionapplication.database.entities.Candidates;

import java.util.Comparator;

public class CandidatesComparator implements Comparator<Candidates> {

    public interface SortingType{
        String NUMERIC_ASC = "numeric_asc";
        String NUMERIC_DESC = "numeric_desc";
        String ALPHA_ASC = "alpha_asc";
        String ALPHA_DESC = "alpha_desc";
    }

    String sortingType;

    public CandidatesComparator(String sortingType) {
        this.sortingType = sortingType;
    }

    @Override
    public int compare(Candidates c1, Candidates c2) {
        // A null mode makes the string switch throw NullPointerException, and an unknown mode
        // falls through to 0, so all pairs compare equal and a stable sort keeps the input order.
        switch (sortingType) {
            case SortingType.NUMERIC_ASC:
                return Long.compare(c1.serverId, c2.serverId);
            case SortingType.NUMERIC_DESC:
                return Long.compare(c2.serverId, c1.serverId);
            case SortingType.ALPHA_ASC:
                // String.compareTo is case-sensitive and compares UTF-16 code units, so "Zed"
                // sorts before "adam".
                return  c1.name.compareTo(c2.name);
            case SortingType.ALPHA_DESC:
                return  c2.name.compareTo(c1.name);
        }
        return 0;
    }
}
