/*
 * Describes an error by numeric code, message and data text; four named constants supply the codes
 * 1 to 4.
 */
package com.example.electionapplication.database.pojo;

public class Error
{
    public static final int LOGOUT = 1;
    public static final int GET_ALL_DATA = 2;
    public static final int GET_VOTING_DATA = 3;
    public static final int GET_SORTING_DATA = 4;
    public int code;
    public String message;
    public String data;
}
