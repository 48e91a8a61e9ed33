/*
 * Declares an empty repository class with no fields or methods.
 */
package com.example.electionapplication.repositories;

public class SharedPreferencesRepository {
}
