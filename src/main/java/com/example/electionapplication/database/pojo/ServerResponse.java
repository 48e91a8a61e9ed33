/*
 * Holds a server reply: a success flag, data text, a last update number and sync text.
 */
package com.example.electionapplication.database.pojo;

public class ServerResponse
{
    public boolean success;
    public String data;
    public int lastUpdate;
    public String syncData;
}
